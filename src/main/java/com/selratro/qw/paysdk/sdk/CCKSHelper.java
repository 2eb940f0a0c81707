/*
 * Wraps the virtual-card SDK's initialization and user initialization as RxJava Observables that
 * fail with an SDKExpection. sdkAndUserInit starts the SDK, stores a successful SDKUser in the
 * CCKSInstance singleton, then initializes the user. userInit reuses that stored SDKUser, so it
 * only works after a successful sdkAndUserInit. Otherwise it emits error code "0003".
 */
package com.selratro.qw.paysdk.sdk;

import android.content.Context;

import com.selratro.qw.paysdk.utils.L;
import com.selratro.virtualcard.SDKExpection;
import com.selratro.virtualcard.SDKFactory;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.User;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CCKSHelper {
    private static final String TAG = "CCKSHelper";
    /**
     * Created lazily by getInstance, with a locked second check so that concurrent first calls
     * create one instance.
     */
    private static CCKSHelper instance;
    public static final int CODE_SDK_INIT_FAILURE = 1;

    private CCKSHelper() {

    }

    public static CCKSHelper getInstance() {
        if (instance == null) {
            synchronized (CCKSHelper.class) {
                if (instance == null) {
                    instance = new CCKSHelper();
                }
            }
        }
        return instance;
    }


    /**
     * sdkInit is subscribed on the io scheduler, and its result is observed on the main thread.
     * The flatMap function therefore runs on the main thread.
     */
    public Observable<User> sdkAndUserInit(Context context, String appid, String secret, final String userid) {

        return SDKFactory.getSingleton().sdkInit(context,appid,secret)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new io.reactivex.functions.Function<SDKUser, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(SDKUser sdkUser) throws Exception {
                        // On success, the SDKUser and the device flag are recorded before the user
                        // step starts, so that userInit can use them later.
                        if(sdkUser != null && sdkUser.isSuccess()){
                            L.i("devlog","++++++++++++++设备SE初始化成功+++++++++++++++++++");
                            CCKSInstance.getInstance().setSdkUser(sdkUser);
                            CCKSInstance.getInstance().setDevSELoaded(true);
                            return sdkUser.userInit(userid, "");
                        }else{
                            L.i("devlog","--------------设备SE初始化失败sdkUser为空---------");
                            // Reports the failure with the SDK's return code.
                            return error(sdkUser.getRetCode(), "SDK初始化失败");
                        }
                    }
                });
    }

    public Observable<User> userInit(String userid) {
        SDKUser sdkUser = CCKSInstance.getInstance().getSdkUser();
        if(sdkUser != null && sdkUser.isSuccess()){
            return sdkUser.userInit(userid, "")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Reached when no SDKUser has been stored, or the stored one did not succeed.
        return error("0003", "SDK未初始化成功");
    }

    /**
     * Builds a lazy Observable that emits an SDKExpection to each subscriber when it subscribes.
     * Nothing happens until then.
     */
    private <T> Observable<T> error(final String errCode, final String errMsg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onError(new SDKExpection(errCode, errMsg));
            }
        });
    }
}
