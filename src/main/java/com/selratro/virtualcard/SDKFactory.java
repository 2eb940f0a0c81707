/*
 * Starts the SDK for one app. sdkInit fills the shared AuthHeader and, once subscribed, prepares
 * logging, the stored init pack, the database and the signing check before passing control to
 * sdkRegister. sdkRegister builds the static se from the init pack to get a device id and
 * validCode. It then either reports success from saved local state or calls appRegist, runs the
 * returned package through initDec and saves it with its ids. Because se is static and validCode
 * lives on the singleton, initDec and close act on whatever the latest sdkRegister created.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.virtualcard.http.AuthHeader;
import com.selratro.virtualcard.http.LogUpdateHelper;
import com.selratro.virtualcard.http.ServerCcks;
import com.selratro.virtualcard.http.request.AppRegistRequest;
import com.selratro.virtualcard.http.request.GetServerCcksIdRequest;
import com.selratro.virtualcard.http.response.AppRegistResponse;
import com.selratro.virtualcard.http.response.GetServerCcksIdResponse;
import com.selratro.virtualcard.http.response.GetServerCcksIdResponse.GetServerCcksId;
import com.selratro.virtualcard.http.service.IUserService;
import com.selratro.virtualcard.log.CrashHandler;
import com.selratro.virtualcard.log.SDKLogs;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.NetworkUtils;
import com.selratro.virtualcard.utils.PackageUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SHA1Utils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * sdk入口
 */
public class SDKFactory implements ISDKFactory {

    // 初始化的包名
    public static final String INIT_PACK_NAME = "init.pack";
    // 正式的包名
    public static final String DEV_PACK_NAME = "dev.pack";

    /**
     * Set only in sdkRegister from the init pack, so initDec and close depend on sdkRegister
     * having run first.
     */
    private static SE se;
    // 消息验证码
    private String validCode;

    /**
     * volatile so the double-checked lock in getSingleton hands other threads a fully constructed
     * instance.
     */
    private static volatile SDKFactory singleton = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static SDKFactory getSingleton() {
        if (singleton == null) {
            synchronized (SDKFactory.class) {
                if (singleton == null) {
                    singleton = new SDKFactory();
                }
            }
        }
        return singleton;
    }

    /**
     * Private so getSingleton is the only way to obtain an instance.
     */
    private SDKFactory() {

    }

    /**
     * The header fields are set as soon as sdkInit is called, even if the returned Observable is
     * never subscribed; the file, database and signature work runs only on subscription, on
     * whatever scheduler the caller chooses.
     */
    @Override
    public Observable<SDKUser> sdkInit(final Context context, final String appId, final String appVersion) {
        // The application context is used because ParamsUtils keeps it after this call returns.
        final Context appContext = context.getApplicationContext();
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setAppId(appId);
        authHeader.setAppVersion(appVersion);
        authHeader.setOsType("android");
        authHeader.setOsVersion(android.os.Build.VERSION.RELEASE);
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // 初始化log工具
                SDKLogs.initLogs(appContext);
                // ParamsUtils must hold the context before the steps below and before sdkRegister,
                // which reads it back through getContext.
                ParamsUtils instance = ParamsUtils.getInstance();
                instance.setContext(appContext);
                // 保存安全包到手机
                FileUtils.saveInitPack(instance.getContext());
                // 创建sqlite数据库表
                DatabaseHelper.setupDatabase(instance.getContext());
                // 验证签名是否匹配
                String check = PackageUtils.getCertificateSHA1Fingerprint(instance.getContext());
                Log.i("savelog", "SHA1Fingerprint:" + check);
                // An exception thrown by any step in this callable goes to the subscriber's
                // onError and never reaches the flatMap below.
                SHA1Utils.checkSHA1(check);
                return 0;
            }
        }).flatMap(new Function<Integer, ObservableSource<SDKUser>>() {
            @Override
            public ObservableSource<SDKUser> apply(Integer integer) {
                // The values -1 and -2 map to errors S007 and S001; any other value continues to
                // registration.
                if (integer == -1) {
                    return error("S007", "没有文件读写权限");
                } else if (integer == -2) {
                    return error("S001", "签名不匹配");
                }
                // getServerCcksId is started without waiting, so sdkRegister below runs whether or
                // not the server list has arrived.
                if (NetworkUtils.isNetworkAvailable(appContext)) {
                    getServerCcksId(appId, appVersion);
                }

                // 完成注册
                return sdkRegister(appId, appVersion);
            }
        });
    }

    /**
     * The subscription is not kept and onError drops failures, so a failed request leaves the
     * server list in ParamsUtils as it was.
     */
    private void getServerCcksId(String appId, String appVersion) {
        GetServerCcksIdRequest request = new GetServerCcksIdRequest();
        request.setAppId(appId);
        request.setAppVersion(appVersion);
        IUserService.NOHEAD_INSTANCE.getServerCcksId(request)
                .subscribe(new Observer<GetServerCcksIdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetServerCcksIdResponse getServerCcksIdResponse) {
                        GetServerCcksId data = getServerCcksIdResponse.getData();
                        List<ServerCcks> serverCcksIds = data.getServerList();
                        // A null or empty list keeps the previously stored server list instead of
                        // clearing it.
                        if (serverCcksIds != null && serverCcksIds.size() > 0) {
                            ParamsUtils.getInstance().setServerList(serverCcksIds);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same request as getServerCcksId but chains sdkRegister after the response is
     * handled, so a request error ends the stream without registering.
     */
    private Observable<SDKUser> getServerCcksIds(final String appId, final String appVersion) {
        GetServerCcksIdRequest request = new GetServerCcksIdRequest();
        request.setAppId(appId);
        request.setAppVersion(appVersion);
        return IUserService.NOHEAD_INSTANCE.getServerCcksId(request)
                .map(new Function<GetServerCcksIdResponse, Boolean>() {
                    @Override
                    public Boolean apply(GetServerCcksIdResponse getServerCcksIdResponse) {
                        Log.i("savelog", "getServerCcksIds true");
                        GetServerCcksId data = getServerCcksIdResponse.getData();
                        List<ServerCcks> serverCcksIds = data.getServerList();
                        if (serverCcksIds != null && serverCcksIds.size() > 0) {
                            ParamsUtils.getInstance().setServerList(serverCcksIds);
                        }
                        return true;

                    }
                }).flatMap(new Function<Boolean, ObservableSource<SDKUser>>() {
                    @Override
                    public ObservableSource<SDKUser> apply(Boolean ret) {
                        Log.i("virtualcard", "getServerCcksIds SDKUser");
                        return sdkRegister(appId, appVersion);
                    }
                });
    }

    /**
     * Chooses between reusing local state and registering with the server. For example, deviceId
     * "AB12" with stored devCcksId "AB12X9", a dev pack that loads and checkApp returning true
     * gives an immediate success without any network call.
     */
    private Observable<SDKUser> sdkRegister(String appId, String appVersion) {
        Log.i("savelog", "sdkRegister start");

        Context context = ParamsUtils.getInstance().getContext();

        // 获取sn，获取初始化随机消息
        String deviceId = "";
        try {
            // Reads the init pack that sdkInit saved through FileUtils.saveInitPack under the same
            // store path.
            byte[] srcData = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(FileUtils.getStorePath(context) + File.separator + INIT_PACK_NAME));
            se = AndroidSEFactory.create(srcData, "init");
            validCode = se.getChallenge();
            deviceId = se.getSn();
        } catch (SecurityLibExecption e1) {
            e1.printStackTrace();
            deviceId = "";
        } catch (Throwable e) {
            e.printStackTrace();
            LogUpdateHelper.update(CrashHandler.getStackTraceString(e));
            return error("S010", "找不到so文件");
        }
        // The header carries an empty deviceId when the init pack failed to load.
        AuthHeader.getInstance().setDeviceId(deviceId);
        String devCcksId = SharedPreferenceUtils.getDeviceCcksIdFromSp(context);
        Log.i("savelog", "deviceId:" + deviceId);
        Log.i("savelog", "devCcks:" + devCcksId);
        boolean skip = checkSkip(deviceId, devCcksId);
        Log.i("savelog", "dev se skip:" + skip);
        boolean isChange = SharedPreferenceUtils.checkApp(context, appId, appVersion);


        boolean devPackOk;
        try {
            // Only whether creation succeeds matters here; the created object is not kept.
            byte[] srcData = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(FileUtils.getStorePath(context) + File.separator + DEV_PACK_NAME));
            AndroidSEFactory.create(srcData, "dev");
            devPackOk = true;
        } catch (SecurityLibExecption e1) {
            e1.printStackTrace();
            devPackOk = false;
        } catch (IOException e) {
            e.printStackTrace();
            devPackOk = false;
        }


        // All four conditions must hold to skip the server. A missing devCcksId or a device id
        // that does not prefix it falls through to registration.
        if (devPackOk && !TextUtils.isEmpty(devCcksId) && isChange && skip) {

            return Observable.create(new ObservableOnSubscribe<SDKUser>() {
                @Override
                public void subscribe(ObservableEmitter<SDKUser> emitter) throws Exception {
                    SDKUser result = SDKUser.getSingleton();
                    result.setSuccess(true);
                    emitter.onNext(result);
                }
            });
        }


        // Reached only when local state cannot be reused; without a network the flow fails with
        // S012.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            {
                return error("S012", "设备SE不可用，没有网络无法下载");
            }
        }


        AppRegistRequest appRegistRequest = new AppRegistRequest();
        appRegistRequest.setAppId(appId);
        appRegistRequest.setAppVersion(appVersion);
        appRegistRequest.setOsType("android");
        appRegistRequest.setOsVersion(Build.VERSION.RELEASE);
        appRegistRequest.setDeviceName(Build.MODEL);
        // The timestamp is epoch milliseconds written as decimal text.
        appRegistRequest.setTimestamp(System.currentTimeMillis() + "");
        appRegistRequest.setValidCode(validCode);
        appRegistRequest.setDeviceId(deviceId);
        // subscribeOn(Schedulers.io()) runs the request on an IO thread, and the map below runs on
        // that thread too.
        return IUserService.NOHEAD_INSTANCE.appRegist(appRegistRequest)
                .subscribeOn(Schedulers.io())
                .map(new Function<AppRegistResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(AppRegistResponse o) {
                        SDKUser user = SDKUser.getSingleton();
                        Log.i("virtualcard", "--->>appRegistResponse:" + o.getRetCode());
                        user.setRetCode(o.getRetCode());
                        Context context = ParamsUtils.getInstance().getContext();
                        // The server ccks id is saved whatever retCode says.
                        SharedPreferenceUtils.saveServiceCcksIdToSp(context, o.getServerCcksId());
                        // Only "0000" counts as success; any other code yields an SDKUser with
                        // success false and nothing else stored.
                        if (o.getRetCode().equals("0000")) {
                            // Decoding uses the URL-safe alphabet with no line wraps and no
                            // padding.
                            byte[] devPackage = Base64.decode(o.getData().getSe(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                            // initDec uses the static se and the validCode from this same call. It
                            // returns null if the library throws, and that null is what goes on to
                            // savePackToSD.
                            devPackage = initDec(devPackage, validCode);
                            FileUtils.savePackToSD(context, devPackage);
                            // Saving the device ccks id here is what lets a later sdkRegister pass
                            // the devCcksId checks at the skip test.
                            SharedPreferenceUtils.saveDeviceCcksIdToSp(context, o.getData().getCcks_id());
                            SharedPreferenceUtils.saveAppId(context, appId);
                            SharedPreferenceUtils.saveAppVersion(context, appVersion);
                            user.setSuccess(true);
                        } else {
                            user.setSuccess(false);
                        }
                        return user;
                    }
                });
    }

    /**
     * Releases se when one exists; the field is not reset to null afterwards.
     */
    @Override
    public void close() {
        if (se != null) {
            se.close();
        }
    }

    /**
     * True only when deviceId is a strict prefix of devCcksId. "AB12" against "AB12X9" is true,
     * while "AB12" against "AB12" is false because the lengths are equal, and an empty deviceId is
     * always false.
     */
    private boolean checkSkip(String deviceId, String devCcksId) {
        return !TextUtils.isEmpty(deviceId)
                && !TextUtils.isEmpty(devCcksId)
                && devCcksId.length() > deviceId.length()
                && deviceId.equals(devCcksId.substring(0, deviceId.length()));
    }

    /**
     * synchronized static, so concurrent callers use the shared se one at a time.
     */
    public synchronized static byte[] initDec(byte[] src, String validCode) {
        byte[] ret = null;
        try {
            ret = se.initDec(src, validCode);
        } catch (SecurityLibExecption e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The SDKExpection is raised only when the Observable is subscribed; the type parameter lets
     * the same helper fit any chain.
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
