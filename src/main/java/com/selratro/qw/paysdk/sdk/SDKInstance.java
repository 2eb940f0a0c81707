/*
 * Wraps a secure-element payment SDK behind one process-wide singleton. Static methods sign,
 * verify, encrypt and decrypt data through the user SE returned by SDKUser.getUserSe(), while
 * instance methods run the asynchronous setup steps and report each outcome to a single
 * SEInitListener. initSDK must succeed first, because it stores the device SE that initAnySE,
 * loadUser, userRegister and changeDevice check for before doing anything; loadVirtualCard then
 * needs a loaded user. Each async call runs on the RxJava io scheduler and delivers its result on
 * the Android main thread. Results are kept in the private SDKBean, which the card-check query
 * methods also fill.
 */
package com.selratro.qw.paysdk.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.certificate.pos.exceptions.SecurityLibException;
import com.selratro.credentials.CredentialsOperatorFactory;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.qw.paysdk.base.MainObserver;
import com.selratro.qw.paysdk.utils.CacheUtils;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.L;
import com.selratro.qw.paysdk.utils.SDKSecurity;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.Result;
import com.selratro.virtualcard.SDKExpection;
import com.selratro.virtualcard.SDKFactory;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.User;
import com.selratro.virtualcard.UserInfo;
import com.selratro.virtualcard.VirtualCard;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 实例SDK管理类
 */
public class SDKInstance {

    /**
     * SharedPreferences key for the any-SE user id; an empty stored value makes initAnySE apply
     * for a new id instead of reusing one.
     */
    private final static String ANY_SE_USER_ID_KEY = "flash_pay_any_se_user_id_key";
    /**
     * Volatile so that another thread reading this reference after the double-checked lock in
     * getInstance sees a fully constructed object.
     */
    private static volatile SDKInstance instance;
    /**
     * 用户管理
     */
    private SDKBean sdkBean = new SDKBean();
    /**
     * 安全组件回调
     */
    private SEInitListener seInitListener;

    private SDKInstance() {

    }

    /**
     * The unlocked first check skips the monitor once the instance exists; the second check inside
     * the lock stops two racing threads from both constructing one. The lock is the class object,
     * the same monitor the static synchronized methods use.
     */
    public static SDKInstance getInstance() {
        if (instance == null) {
            synchronized (SDKInstance.class) {
                if (instance == null) {
                    instance = new SDKInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when no user SE is loaded and null when signing throws, so callers must handle
     * both. The signature bytes are Base64-encoded URL-safe, without padding or line breaks,
     * matching the format that checkSign decodes.
     */
    public static synchronized String signData(String data) {
        if (SDKUser.getUserSe() == null) {
            return "";
        }
        String result = null;
        try {
            result = Base64.encodeToString(SDKUser.getUserSe().signData(0, data.getBytes(), 4, 0), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * ANY验签公共方法
     *
     * @param ccksId
     * @param data
     * @param signature
     * @param encType
     * @return
     */
    public static synchronized boolean anyCheckSign(String ccksId, byte[] data, byte[] signature, int encType) {
        // Uses the any SE rather than the user SE; a missing SE or any exception yields false, so
        // false does not distinguish a bad signature from a failure.
        if (SDKUser.getAnyUserSe() == null) {
            return false;
        }
        boolean result = false;
        try {
            Log.e("1111111111", "111111111111");
            result = SDKUser.getAnyUserSe().checkSign(0, ccksId, data, signature, encType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * User验签公共方法
     *
     * @param ccksId
     * @param data
     * @param signature
     * @param encType
     * @return
     */
    public static synchronized boolean userCheckSign(String ccksId, byte[] data, byte[] signature, int encType) {
        // Same shape as anyCheckSign but through the user SE; the data is passed before the
        // signature in this overload.
        if (SDKUser.getUserSe() == null) {
            return false;
        }
        boolean result = false;
        try {
            Log.e("1111111111", "111111111111");
            result = SDKUser.getUserSe().checkSign(0, ccksId, data, signature, encType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 验签
     *
     * @param ccksId
     * @param signature
     * @param data
     * @return
     */
    public static synchronized boolean checkSign(String ccksId, String signature, String data) {
        // Takes the signature as URL-safe unpadded Base64 text, as produced by signData, and the
        // data as a string; returns false when no user SE exists.
        if (SDKUser.getUserSe() == null) {
            return false;
        }
        boolean result = false;
        try {
            // Decoding can throw on malformed input; the catch below turns that into a false
            // result.
            byte[] sign = Base64.decode(signature, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            // This four-argument overload receives the signature before the data, the reverse of
            // userCheckSign.
            result = SDKUser.getUserSe().checkSign(0, ccksId, sign, data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 数据解密
     *
     * @param dec
     * @return
     */
    public static synchronized String decodeUserData(String dec) {
        // Returns "" without a user SE and null when decoding or decryption throws.
        if (SDKUser.getUserSe() == null) {
            return "";
        }
        String result = null;
        try {
            byte[] data = Base64.decode(dec, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            // Decrypts with key type CKEYS80 and AES-192-CBC, the same settings encryptDataH5 and
            // encryptUserHttp use, so their output can be decrypted here when the keys match.
            byte[] data2 = SDKUser.getUserSe().decData(0, data, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            // Builds the string with the platform default charset.
            result = new String(data2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 数据加密
     *
     * @param data   待加密数据
     * @param ccksId
     * @return
     */
    public static synchronized String encryptData(String data, String ccksId, String ephash) {
        // Returns "" without a user SE; after that, any ephash other than the two handled values
        // leaves result null, as does an exception.
        if (SDKUser.getUserSe() == null) {
            return "";
        }
        String result = null;
        try {
            // The ephash value picks the cipher: "33" selects AES-192-CBC and "49" selects
            // AES-256-CBC, both with key type CKEYS80. A null ephash throws here and is caught,
            // giving null.
            if (ephash.equals("33")) {
                byte[] encData = SDKUser.getUserSe().encData(0, data.getBytes(), ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
                result = Base64.encodeToString(encData, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            } else if (ephash.equals("49")) {
                byte[] encData = SDKUser.getUserSe().encData(0, data.getBytes(), ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_256_CBC);
                result = Base64.encodeToString(encData, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * H5的数据加密
     *
     * @param data   待加密数据
     * @param ccksId
     * @return
     */
    public static synchronized String encryptDataH5(String data, String ccksId) {
        // Same cipher settings as encryptData with ephash "33", without the selector; returns ""
        // without a user SE and null on failure.
        if (SDKUser.getUserSe() == null) {
            return "";
        }
        String result = null;
        try {
            byte[] encData = SDKUser.getUserSe().encData(0, data.getBytes(), ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            result = Base64.encodeToString(encData, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加密请求体
     *
     * @param data
     * @param ccksId
     * @return
     */
    public static synchronized byte[] encryptUserHttp(byte[] data, String ccksId) {
        // Logs the key id before the SE check, so it is logged even when no encryption happens.
        L.e("ccksId:" + ccksId);
        // Returns raw encrypted bytes, not Base64, and null rather than "" when no user SE is
        // loaded. Only SecurityLibExecption is caught; other exceptions reach the caller.
        if (SDKUser.getUserSe() == null) {
            return null;
        }
        byte[] result = null;
        try {
            result = SDKUser.getUserSe().encData(0, data, ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        } catch (SecurityLibExecption execption) {
            execption.printStackTrace();
        }
        return result;
    }

    /**
     * Only one listener is held; setting a new one replaces the previous, and every async result
     * from then on goes to it. A null listener silently drops all results.
     */
    public void setSeInitListener(SEInitListener seInitListener) {
        this.seInitListener = seInitListener;
    }

    /**
     * Needs the device SE from initSDK. Reuses an any-SE user id saved in SharedPreferences if
     * present; otherwise applies for a new one, saves it, and then loads it through loadAnySE.
     */
    public void initAnySE(final Context context) {
        if (sdkBean.devSE == null) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.DEV_INIT_FAILURE);
            }
            return;
        }

        // The empty default makes a missing key behave like an empty stored id.
        String userId = SharedPreferencesHelper.getValueByKey(context,
                ANY_SE_USER_ID_KEY, "");

        if (TextUtils.isEmpty(userId)) {
            sdkBean.devSE.applyAnySe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MainObserver<SDKUser>() {
                        @Override
                        public void onError(Throwable e) {
                            // An SDKExpection carries its own error code, which is forwarded; any
                            // other error maps to ANY_USER_INIT_FAILURE.
                            sdkBean.anyUserId = null;
                            if (e instanceof SDKExpection) {
                                if (seInitListener != null) {
                                    seInitListener.onFailure(((SDKExpection) e).getErrCode());
                                }
                            } else {
                                if (seInitListener != null) {
                                    seInitListener.onFailure(OperationCode.ANY_USER_INIT_FAILURE);
                                }
                            }
                        }

                        @Override
                        public void onNext(SDKUser sdkUser) {
                            if (sdkUser.isSuccess()) {
                                String anyUserId = sdkUser.getUserId();
                                Log.e("userId", anyUserId);
                                // The id is saved before loading, so a later initAnySE reuses it;
                                // loadAnySE erases it again if loading fails.
                                SharedPreferencesHelper.putValueByKey(context, ANY_SE_USER_ID_KEY, anyUserId);
                                sdkBean.anyUserId = anyUserId;
                                loadAnySE(context, anyUserId);
                            } else {
                                sdkBean.anyUserId = null;
                                if (seInitListener != null) {
                                    seInitListener.onFailure(sdkUser.getRetCode());
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } else {
            // A stored id goes straight to loading without a new application.
            loadAnySE(context,userId);
        }
    }

    /**
     * Loads the any-SE user for the given id and stores it in sdkBean.user, the same field
     * loadUser writes, so whichever call succeeds last decides what getUser returns.
     */
    private void loadAnySE(final Context context,String userId) {
        SDKUser sdkUser = sdkBean.devSE;
        if (sdkUser == null) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.DEV_INIT_FAILURE);
            }
            return;
        }

        sdkUser.userInitAnySe(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        // Clearing the saved id on failure makes the next initAnySE apply for a
                        // fresh id instead of retrying the same one.
                        SharedPreferencesHelper.putValueByKey(context, ANY_SE_USER_ID_KEY, "");
                        sdkBean.user = null;
                        if (e instanceof SDKExpection) {
                            if (seInitListener != null) {
                                seInitListener.onFailure(((SDKExpection) e).getErrCode());
                            }
                        } else {
                            if (seInitListener != null) {
                                seInitListener.onFailure(OperationCode.ANY_USER_INIT_FAILURE);
                            }
                        }
                    }

                    @Override
                    public void onNext(User user) {
                        if (user.isSuccess()) {
                            // Success is reported only after the user is stored, so userSESuccess
                            // is already true when the listener runs.
                            sdkBean.user = user;
                            if (seInitListener != null) {
                                seInitListener.onSuccess(OperationCode.ANY_USER_INIT_SUCCESS);
                            }
                        } else {
                            // A non-success result is handled like an error: the saved id is
                            // erased and the user cleared.
                            SharedPreferencesHelper.putValueByKey(context, ANY_SE_USER_ID_KEY, "");
                            sdkBean.user = null;
                            if (seInitListener != null) {
                                seInitListener.onFailure(user.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Starts the SDK for the given org and terminal ids; its result decides whether every later
     * instance call can proceed.
     */
    public void initSDK(Context context, String orgId, String termId) {
        // Passes the application context so that no Activity is handed to sdkInit.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        SDKFactory.getSingleton().sdkInit(context, orgId, termId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<SDKUser>() {
                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        // Any failure clears devSE, so the other instance methods report
                        // DEV_INIT_FAILURE until initSDK succeeds again.
                        sdkBean.devSE = null;
                        if (e instanceof SDKExpection) {
                            if (seInitListener != null) {
                                seInitListener.onFailure(((SDKExpection) e).getErrCode());
                            }
                        } else {
                            if (seInitListener != null) {
                                seInitListener.onFailure(OperationCode.DEV_INIT_FAILURE);
                            }
                        }
                    }

                    @Override
                    public void onNext(SDKUser sdkUser) {
                        if (sdkUser.isSuccess()) {
                            // devSE is stored only when isSuccess is true, so a non-null devSE
                            // always came from a successful init.
                            sdkBean.devSE = sdkUser;
                            if (seInitListener != null) {
                                seInitListener.onSuccess(OperationCode.DEV_INIT_SUCCESS);
                            }
                        } else {
                            sdkBean.devSE = null;
                            if (seInitListener != null) {
                                seInitListener.onFailure(sdkUser.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Because initSDK stores only successful results, this is true exactly when devSE is non-null.
     */
    public boolean devSESuccess() {
        Result sdkUser = sdkBean.devSE;
        if (sdkUser != null) {
            return sdkUser.isSuccess();
        }

        return false;
    }

    /**
     * Logs in a user on the device SE. Both guards report through the listener and return before
     * any async work, so a null or empty uid never reaches userInit.
     */
    public void loadUser(String uid, String did) {
        if (sdkBean.devSE == null) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.DEV_INIT_FAILURE);
            }
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.USER_INIT_FAILURE);
            }
            return;
        }

        sdkBean.devSE.userInit(uid, did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof SDKExpection) {
                            if (seInitListener != null) {
                                seInitListener.onFailure(((SDKExpection) e).getErrCode());
                            }
                        } else {
                            if (seInitListener != null) {
                                seInitListener.onFailure(OperationCode.USER_INIT_FAILURE);
                            }
                        }
                    }

                    @Override
                    public void onNext(User user) {
                        // Unlike loadAnySE, a failure here does not clear sdkBean.user, so a
                        // previously loaded user stays in place.
                        if (user.isSuccess()) {
                            sdkBean.user = user;
                            if (seInitListener != null) {
                                seInitListener.onSuccess(OperationCode.USER_INIT_SUCCESS);
                            }
                        } else if ("C012".equals(user.getRetCode())) {
                            if (seInitListener != null) {
                                seInitListener.onFailure("C012");
                            }
                        } else {
                            // Other return codes from the SDK are passed through unchanged, not
                            // mapped to USER_INIT_FAILURE.
                            if (seInitListener != null) {
                                seInitListener.onFailure(user.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * True only after loadUser or loadAnySE has stored a successful user; failed loadAnySE
     * attempts reset it to false.
     */
    public boolean userSESuccess() {
        Result user = sdkBean.user;
        if (user != null) {
            return user.isSuccess();
        }

        return false;
    }

    /**
     * Drops the state and the singleton so the next getInstance call builds a fresh instance with
     * an empty SDKBean and no listener; this object keeps no state afterwards.
     */
    public void distoryInstance() {
        sdkBean = null;
        instance = null;
    }

    /**
     * 注冊
     *
     * @param uid
     * @param did
     */
    public void userRegister(final String uid, final String did) {
        // Registers a user with an empty UserInfo; on success it logs the user in through
        // loadUser, so the listener receives loadUser's codes and USER_REGISTER_SUCCESS is never
        // sent here.
        if (sdkBean.devSE == null) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.DEV_INIT_FAILURE);
            }
            return;
        }

        // An empty uid fails fast with USER_REGISTER_FAILURE before any call to the device SE.
        if (TextUtils.isEmpty(uid)) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.USER_REGISTER_FAILURE);
            }
            return;
        }

        // Subscribes with a plain RxJava Observer, so completion arrives as onComplete and
        // onSubscribe must be implemented.
        sdkBean.devSE.userRegister(uid, did, new UserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SDKUser>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SDKUser sdkUser) {
                        if (sdkUser.isSuccess()) {
                            //注册成功后调用登陆接口
                            loadUser(uid, did);
                        } else {
                            if (seInitListener != null) {
                                // Only the "C013" return code is forwarded; every other
                                // non-success result is reported as USER_REGISTER_FAILURE.
                                if (sdkUser.getRetCode().equals("C013")) {
                                    seInitListener.onFailure("C013");
                                } else {
                                    seInitListener.onFailure(OperationCode.USER_REGISTER_FAILURE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, including an SDKExpection, maps to USER_REGISTER_FAILURE;
                        // its own code is not forwarded.
                        if (seInitListener != null) {
                            seInitListener.onFailure(OperationCode.USER_REGISTER_FAILURE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更换设备
     *
     * @param tid
     */
    public void changeDevice(String tid) {
        // Moves the device SE to the given tid; requires a prior successful initSDK.
        if (sdkBean.devSE == null) {
            if (seInitListener != null) {
                seInitListener.onFailure(OperationCode.DEV_INIT_FAILURE);
            }
            return;
        }
        sdkBean.devSE.changeDevice(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<SDKUser>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors always become CHANGE_DEVICE_FAILURE, while non-success results
                        // forward the SDK's return code.
                        if (seInitListener != null) {
                            seInitListener.onFailure(OperationCode.CHANGE_DEVICE_FAILURE);
                        }
                    }

                    @Override
                    public void onNext(SDKUser sdkUser) {
                        if (sdkUser.isSuccess()) {
                            if (seInitListener != null) {
                                seInitListener.onSuccess(OperationCode.CHANGE_DEVICE_SUCCESS);
                            }
                        } else {
                            if (seInitListener != null) {
                                seInitListener.onFailure(sdkUser.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 用户加载虚拟卡
     *
     * @param id
     */
    public void loadVirtualCard(String id) {
        // Needs a loaded user: there is no guard, so loadUser or loadAnySE must have succeeded
        // before this is called.
        sdkBean.user.loadCard(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VirtualCard>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VirtualCard virtualCard) {
                        if (virtualCard.isSuccess()) {
                            if (seInitListener != null) {
                                seInitListener.onSuccess(OperationCode.USER_LOAD_VIRTUALCARD_SUCCESS);
                            }
                        } else {
                            if (seInitListener != null) {
                                seInitListener.onFailure(virtualCard.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seInitListener != null) {
                            seInitListener.onFailure(OperationCode.USER_LOAD_VIRTUALCARD_FAILURE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Produces a card check code for one card: derives the aid and key id from the card id, loads
     * the virtual card from the cached container, then asks the credentials operator for an auth
     * code. Each failure step logs and returns null.
     */
    public String queryCardCheckData(String cardDexId) {
        Log.i("savelog", "do getCardCheckData funtion");
        // Both values are looked up by card id; if either is empty the card is treated as
        // unusable.
        String aid = CommonUtils.getDefaultAid(cardDexId);
        String ccksId = CommonUtils.getDefaultCcksId(cardDexId);
        if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)) {
            Log.i("savelog", "aid or ccksId is null");
            return null;
        }

        // The container must already be cached in CacheUtils; this method does not create it.
        CacheUtils cacheUtils = CacheUtils.getSingleton();
        Container ctn = cacheUtils.getCtn();
        if (ctn == null) {
            Log.i("savelog", "container is null");
            return null;
        }

        VC vc = null;
        try {
            // The loaded card and its id are cached before the auth code is made, so CacheUtils
            // reflects this card even if the later step fails.
            vc = AndroidVCFactory.loadVC(ctn, SDKUser.getUserSe(), cardDexId, ccksId, 1);
            CacheUtils.getSingleton().setVirtualCard(vc);
            CacheUtils.getSingleton().setCurrentCardId(cardDexId);
        } catch (SecurityLibExecption execption) {
            execption.printStackTrace();
        }

        if (vc == null) {
            Log.i("savelog", "vc is null");
            return null;
        }

        String data = null;
        // Header passed as the bytes of this six-character string; queryOldCardCheckData differs
        // only in using "021000".
        String qrHead = "023000";
        try {
            if (SDKUser.getUserSe() == null) {
                return null;
            }
            Log.i("savelog", "qrHead:" + qrHead);
            Log.i("savelog", "aid:" + aid);
            Log.i("savelog", "ccksId:" + ccksId);

            // The result is stored only when getAuthCode returns, so a failed call leaves the
            // previous card check data readable through getCardCheckData.
            data = CredentialsOperatorFactory.create().getAuthCode(StandardsEnum.CCKS, aid, qrHead.getBytes(), SDKSecurity.LOG_PATH);
            sdkBean.cardCheckData = data;
        } catch (SecurityLibException e) {
            Log.i("savelog", "getCardCheckData SoftCredentialsException");
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Same steps and caching as queryCardCheckData, with the header "021000" instead of "023000";
     * both write the same sdkBean.cardCheckData field.
     */
    public String queryOldCardCheckData(String cardDexId) {
        Log.i("savelog", "do getCardCheckData funtion");
        String aid = CommonUtils.getDefaultAid(cardDexId);
        String ccksId = CommonUtils.getDefaultCcksId(cardDexId);
        if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)) {
            Log.i("savelog", "aid or ccksId is null");
            return null;
        }

        CacheUtils cacheUtils = CacheUtils.getSingleton();
        Container ctn = cacheUtils.getCtn();
        if (ctn == null) {
            Log.i("savelog", "container is null");
            return null;
        }

        VC vc = null;
        try {
            vc = AndroidVCFactory.loadVC(ctn, SDKUser.getUserSe(), cardDexId, ccksId, 1);
            CacheUtils.getSingleton().setVirtualCard(vc);
            CacheUtils.getSingleton().setCurrentCardId(cardDexId);
        } catch (SecurityLibExecption execption) {
            execption.printStackTrace();
        }

        if (vc == null) {
            Log.i("savelog", "vc is null");
            return null;
        }

        String data = null;
        String qrHead = "021000";
        try {
            if (SDKUser.getUserSe() == null) {
                return null;
            }
            Log.i("savelog", "qrHead:" + qrHead);
            Log.i("savelog", "aid:" + aid);
            Log.i("savelog", "ccksId:" + ccksId);

            data = CredentialsOperatorFactory.create().getAuthCode(StandardsEnum.CCKS, aid, qrHead.getBytes(), SDKSecurity.LOG_PATH);
            sdkBean.cardCheckData = data;
        } catch (SecurityLibException e) {
            Log.i("savelog", "getCardCheckData SoftCredentialsException");
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the last value stored by either query method, or null if none has succeeded yet.
     */
    public String getCardCheckData() {
        return sdkBean.cardCheckData;
    }

    /**
     * Returns whichever user loadUser or loadAnySE stored last, which may be null.
     */
    public User getUser() {
        return sdkBean.user;
    }

    /**
     * Receives every outcome of the async setup calls; callbacks arrive on the main thread.
     */
    public interface SEInitListener {

        /***
         * 回调成功信息
         *
         * @param code
         *            操作代码
         */
        void onSuccess(String code);

        /***
         * 回调错误信息
         *
         * @param errCode
         *            操作代码
         */
        void onFailure(String errCode);
    }

    /**
     * Codes this class sends to SEInitListener. Callbacks may also carry raw return codes from the
     * SDK, so a listener cannot assume every value is listed here.
     */
    public static class OperationCode {
        /**
         * sdk初始化成功
         */
        public static final String DEV_INIT_SUCCESS = "1000";
        /**
         * sdk初始化失败
         */
        public static final String DEV_INIT_FAILURE = "1001";

        /**
         * ANY用户初始化成功
         */
        public static final String ANY_USER_INIT_SUCCESS = "1002";
        /**
         * ANY用户初始化失败
         */
        public static final String ANY_USER_INIT_FAILURE = "1003";

        /**
         * 用户初始化成功
         */
        public static final String USER_INIT_SUCCESS = "1004";
        /**
         * 用户初始化失败
         */
        public static final String USER_INIT_FAILURE = "1005";

        /**
         * 更换设备成功
         */
        public static final String CHANGE_DEVICE_SUCCESS = "1006";
        /**
         * 更换设备失败
         */
        public static final String CHANGE_DEVICE_FAILURE = "1007";

        /**
         * 注册用户成功
         */
        public static final String USER_REGISTER_SUCCESS = "1008";
        /**
         * 注册用户失败
         */
        public static final String USER_REGISTER_FAILURE = "1009";

        /**
         * load虚拟卡成功
         */
        public static final String USER_LOAD_VIRTUALCARD_SUCCESS = "1010";
        /**
         * load虚拟卡失败
         */
        public static final String USER_LOAD_VIRTUALCARD_FAILURE = "1011";

        /**
         *  服务器请求失败
         */
        public static final String SERVER_FAILURE = "C011";

    }

    /**
     * Per-instance state: devSE is set by initSDK, anyUserId by initAnySE, user by loadUser or
     * loadAnySE, and cardCheckData by the two query methods.
     */
    private class SDKBean {
        SDKUser devSE;
        String anyUserId;
        User user;
        String cardCheckData;
    }

}
