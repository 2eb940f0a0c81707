/*
 * Sets up a device secure element (SE) and per-user SEs for the virtual-card SDK, and offers
 * static crypto helpers built on them. The public flows are userRegister, userInit, userInitAnySe,
 * applyAnySe and changeDevice. Each rebuilds the device SE from dev.pack in the store path and
 * takes its challenge. It then sends that challenge to the user service, and on retcode "0000"
 * saves the returned user SE to a user_*.pack file and its ccks id to shared preferences; the init
 * flows then load that file into userSe or anyUserSe. The static SE fields are shared with the
 * synchronized encrypt, decrypt and sign helpers, so a flow must have loaded the matching SE
 * before those helpers are called. Results are reported on the shared SDKUser or User singleton as
 * a success flag plus retcode, or as an SDKExpection error.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.SE;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.virtualcard.bean.SEBean;
import com.selratro.virtualcard.http.AuthHeader;
import com.selratro.virtualcard.http.ServerCcks;
import com.selratro.virtualcard.http.request.ApplyAnySeRequest;
import com.selratro.virtualcard.http.request.AuthRequest;
import com.selratro.virtualcard.http.request.ChangeDeviceRequest;
import com.selratro.virtualcard.http.response.CommonResponse;
import com.selratro.virtualcard.http.response.UserRegistResponse;
import com.selratro.virtualcard.http.service.IUserService;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.NetworkUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 描述：用户SDK的实现类
 */
public class SDKUser extends Result implements ISDKUser {

    /**
     * Busy flag for changeDevice: set when a change starts, so a second call gets "S008". Cleared
     * in the callable's catch blocks and in netChangeDevice's map and doOnError.
     */
    private boolean isChangeLoad;
    /**
     * Busy flag for userRegister: set on entry and cleared when netUserRegister produces its
     * result, on an IOException, or when the challenge is empty.
     */
    private boolean isRegisterLoad;

    /**
     * Device SE, rebuilt from dev.pack at the start of every flow, so it always holds the last one
     * built. Static, so the static helpers and getDevSe see it; it stays null until some flow has
     * created it.
     */
    private static SE devSe;
    /**
     * Busy flag checked and set by userInit; cleared along the branches of getUserSe, userLoad,
     * getAnyUserSe and userAnyLoad.
     */
    private boolean isUserInitLoad;
    /**
     * Last failing retcode from netUserRegister or netApplyAnySe; it stays set until another
     * failure overwrites it. userInit and userInitAnySe test it for "C013" when choosing to
     * download a fresh user SE.
     */
    private String errorCode;

    /**
     * Server-assigned user id written by netApplyAnySe on "0000" and also used there as the key
     * for saving the any-user SE.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    /**
     * volatile, so a reference set inside the lock in getSingleton is seen fully built by threads
     * that read it without locking.
     */
    private static volatile SDKUser singleton;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test, under the class lock, stops two racing threads from each creating one.
     */
    public static SDKUser getSingleton() {
        if (singleton == null) {
            synchronized (SDKUser.class) {
                if (singleton == null) {
                    singleton = new SDKUser();
                }
            }
        }
        return singleton;
    }

    private SDKUser() {

    }

    /**
     * User SE loaded by userLoad from user_<extId><sdkId>.pack and bound to devSe. It is set to
     * null when the SE library rejects it, which sends userLoad to the download path.
     * encryptUserData, encryptUserHttp, decodeUserData, signUserData and userClose use it.
     */
    private static SE userSe;
    /**
     * SE for the "any" user, loaded by userAnyLoad from user_<extId>.pack, with no sdkId in the
     * name.
     */
    private static SE anyUserSe;

    /**
     * Registers the user unless a user SE file for this id pair is already on disk; in that case
     * it emits the singleton as a success without any network call and without touching its
     * retcode. Otherwise it fills userInfo and sends it, and on "0000" saves the returned SE and
     * ccks id.
     */
    private Observable<SDKUser> netUserRegister(final String externalUserId,
                                              final String sdkId, final UserInfo userInfo, String validCode) {
        Log.i("savelog", "netUserRegister");
        final Context context = ParamsUtils.getInstance().getContext();
        //判断user se是否存在，存在则直接返回成功
        String userFileName = FileUtils.getStorePath(context) + "/user_" + externalUserId + sdkId + ".pack";
        File userFile = new File(userFileName);

        if (userFile.exists()) {
            Log.i("savelog", "user se file exist");
            return Observable.create(new ObservableOnSubscribe<SDKUser>() {
                @Override
                public void subscribe(ObservableEmitter<SDKUser> e) throws Exception {
                    // Cleared inside subscribe, so the guard in userRegister only reopens once
                    // this result is actually delivered.
                    isRegisterLoad = false;
                    SDKUser userResnpone = SDKUser.getSingleton();
                    userResnpone.setSuccess(true);
                    ((Emitter<SDKUser>) e).onNext(userResnpone);
                }
            });
        } else {
            // Changes the caller's UserInfo in place: the device challenge becomes the valid code,
            // and flag "0" is sent here where getUserSe sends "1".
            userInfo.setValidCode(validCode);
            userInfo.setExtUserId(externalUserId);
            userInfo.setSdkId(sdkId);
            userInfo.setFlag("0");

            return IUserService.USER_INSTANCE.userRegist(userInfo)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<UserRegistResponse, SDKUser>() {
                        @Override
                        public SDKUser apply(UserRegistResponse userRegistResponse) {
                            SDKUser userResnpone = SDKUser.getSingleton();
                            String retcode = userRegistResponse.getRetCode();
                            userResnpone.setRetCode(retcode);
                            // Only "0000" counts as success; any other code is also kept in
                            // errorCode, where a later userInit can see "C013".
                            if (retcode.equals("0000")) {
                                //保存user se数据到sd文件
                                FileUtils.saveUserSeToSD(context, externalUserId + sdkId, userRegistResponse.getData().getSe());
                                //将user se ccksId数据保存到sp
                                SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());

                                userResnpone.setSuccess(true);
                            } else {
                                errorCode=retcode;
                                userResnpone.setSuccess(false);
                            }
                            // Reopens userRegister for the next call once a server answer has been
                            // mapped, whatever the retcode.
                            isRegisterLoad = false;
                            return userResnpone;
                        }
                    });
        }
    }

    /**
     * Loads the device SE, then the user SE from its pack file, and records the server ccks id
     * whose domain matches the user SE. If the SE library throws, userSe becomes null and the
     * flatMap falls back to getUserSe to download a new SE. If reading a file throws IOException,
     * the flag is cleared and the error ends the stream. On success it saves the user SE's current
     * id and emits the User singleton with "0000".
     */
    private Observable<User> userLoad(final String externalUserId, final String sdkId) {
        Log.i("savelog", "userLoad");
        return Observable.fromCallable(new Callable<SEBean>() {
            @Override
            public SEBean call() throws Exception {
                ParamsUtils paramsUtils = ParamsUtils.getInstance();
                Context context = paramsUtils.getContext();
                try {

                    //初始化dev se
                    String filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                    byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                    // The device SE must exist before the user SE, since the user SE is created
                    // against it at the next step.
                    devSe = AndroidSEFactory.create(readFroFile, "dev");
                    Log.e("virtualcard", "devSe init success");

                    //通过sdk分配的userid来获取用户se数据
                    String userFileName = FileUtils.getStorePath(context) + File.separator + "user_" + externalUserId + sdkId + ".pack";
                    File userFile= new File(userFileName);
                    // Logs whether the file exists; a missing file then fails in
                    // readFileToByteArray and reaches the IOException branch.
                    Log.e("userFile",userFile.exists()+"");
                    byte[] readFromUserFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(userFile);
                    //利用用户se数据初始化user se
                    userSe = AndroidSEFactory.create(readFromUserFile, devSe, externalUserId);
                    Log.e("virtualcard", "userSe init success");

                    String userDomaninName = userSe.getCurrentDomainName();
                    Log.i("virtualcard", "user se domain:" + userDomaninName);

                    // Scans the whole list and saves the ccks id of every server whose domain
                    // equals the user SE's domain, so with several matches the last one is kept.
                    // With no match, or a null or empty list, nothing is saved.
                    List<ServerCcks> serverList = paramsUtils.getServerList();
                    if (serverList != null && serverList.size() > 0) {
                        for (int i = 0; i < serverList.size(); i++) {
                            ServerCcks server = serverList.get(i);
                            Log.i("virtualcard", "user se domain:" + userDomaninName);
                            if (server.getDomainName().equals(userDomaninName)) {
                                Log.i("savelog", "user se domain save success:" + userDomaninName);
                                //将cksId保存到sp
                                SharedPreferenceUtils.saveServiceUserCcksIdToSp(context, server.getServerCcksId());
                            }
                        }
                    }

                } catch (SecurityLibExecption e) {
                    Log.i("savelog", "userLoad catch execption");
                    e.printStackTrace();
                    userSe = null;
                } catch (IOException e) {
                    // Rethrown, so fromCallable emits it as an error; the flag is cleared first so
                    // userInit can be called again.
                    isUserInitLoad = false;
                    throw e;
                }
                // The SE is wrapped in SEBean because an RxJava 2 fromCallable may not return
                // null, and a null SE has to reach the flatMap as a signal.
                SEBean seBean = new SEBean();
                seBean.setSe(userSe);
                return seBean;
            }
        }).flatMap(new Function<SEBean, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(SEBean seBean) {
                Observable<User> observable = null;
                if (seBean.getSe() != null) {
                    //保存user se的当前ccksId
                    SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userSe.getCurrentId());
                    Log.i("savelog", "user load success");
                    isUserInitLoad = false;
                    User userResnpone = User.getSingleton();
                    userResnpone.setSuccess(true);
                    userResnpone.setRetCode("0000");
                    observable = Observable.just(userResnpone);
                } else {
                    // Download path. After a successful download getUserSe calls userLoad again,
                    // so another SE-library failure starts another download round.
                    observable = getUserSe(externalUserId, sdkId);
                }
                return observable;
            }
        });
    }

    /**
     * Fetches a user SE from the server for userInit. Without network it errors with "S013".
     * Otherwise it rebuilds the device SE, saves the matching device-server ccks id and uses the
     * challenge as the valid code of a flag "1" registration. The response then chooses between
     * reloading via userLoad ("0000"), emitting the User as a normal item ("C012"), or an error
     * that carries the retcode.
     */
    private Observable<User> getUserSe(final String externalUserId, final String sdkId) {
        Log.i("savelog", "get user se funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        final Context context = paramsUtils.getContext();
        //1.联网判断，如果没有网络不允许下载user se，返回错误信息
        if (!NetworkUtils.isNetworkAvailable(context)) {
            isUserInitLoad = false;
            return error("S013", "用户SE不可用，没有网络无法下载");
        } else {
            //2.如果有网络，则申请从服务端获取user se
            //初始化dev se
            String challenge = "";
            String filePath = null;
            try {
                filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                devSe = AndroidSEFactory.create(readFroFile, "dev");
                Log.e("virtualcard", "devSe init success");
                challenge = devSe.getChallenge();

                String devDomaninName = devSe.getCurrentDomainName();
                Log.i("virtualcard", "dev se domain:" + devDomaninName);

                //根据domainName返回该domainName对应得ccksId
                List<ServerCcks> serverList = paramsUtils.getServerList();
                if (serverList != null && serverList.size() > 0) {
                    for (int i = 0; i < serverList.size(); i++) {
                        ServerCcks server = serverList.get(i);
                        if (server.getDomainName().equals(devDomaninName)) {
                            //将cksId保存到sp
                            SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, server.getServerCcksId());
                        }
                    }
                }
            } catch (SecurityLibExecption e) {
                // Both exception types are only logged and the flag cleared. The flow then
                // continues, and the empty challenge routes it to the "S003" error.
                isUserInitLoad = false;
                e.printStackTrace();
            } catch (IOException e) {
                isUserInitLoad = false;
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(challenge)) {
                UserInfo user = new UserInfo();
                //商户在平台的id+商户sdkId
                user.setExtUserId(externalUserId);
                user.setSdkId(sdkId);
                user.setFlag("1");
                user.setValidCode(challenge);
                // Runs on the io scheduler; the map and flatMap that follow run on the thread that
                // emits the response.
                return IUserService.USER_INSTANCE.userRegist(user)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<UserRegistResponse, User>() {
                            @Override
                            public User apply(UserRegistResponse userRegistResponse) {
                                // Cleared as soon as an answer arrives. On "0000" userLoad
                                // continues the work and clears the flag again when it ends.
                                isUserInitLoad = false;
                                User userResnpone = User.getSingleton();
                                String retcode = userRegistResponse.getRetCode();
                                userResnpone.setRetCode(retcode);
                                if (retcode.equals("0000")) {
                                    //保存user se数据到sd文件
                                    FileUtils.saveUserSeToSD(context, externalUserId + sdkId, userRegistResponse.getData().getSe());
                                    //将user se ccksId数据保存到sp
                                    SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());

                                    userResnpone.setSuccess(true);
                                } else if (retcode.equals("C012")) {
                                    // For "C012" the response's flag, newSendSms and
                                    // outUserInfoRes are copied onto User so the caller can act on
                                    // them; success stays false.
                                    userResnpone.setFlag(userRegistResponse.getData().isFlag());
                                    userResnpone.setNewSendSms(userRegistResponse.getData().getNewSendSms());
                                    userResnpone.setOutUserInfoRes(userRegistResponse.getData().getOutUserInfoRes());
                                    userResnpone.setSuccess(false);
                                } else {
                                    userResnpone.setSuccess(false);
                                }
                                return userResnpone;
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            // Clears the flag when the request or the map throws, so userInit is
                            // not stuck reporting "S008".
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isUserInitLoad = false;
                            }
                        })
                        .flatMap(new Function<User, ObservableSource<User>>() {
                            @Override
                            public ObservableSource<User> apply(User userRegistResponse) {
                                // "C012" is returned as an ordinary item, not an error; callers
                                // have to check retCode and the copied fields. "0000" goes on to
                                // load the downloaded file.
                                if (userRegistResponse.getRetCode().equals("C012")) {
                                    isUserInitLoad = false;
                                    return Observable.just(userRegistResponse);
                                } else if (userRegistResponse.getRetCode().equals("0000")) {
                                    return userLoad(externalUserId, sdkId);
                                } else {
                                    isUserInitLoad = false;
                                    return error(userRegistResponse.getRetCode(), "下载失败");
                                }
                            }
                        });
            } else {
                isUserInitLoad = false;
                return error("S003", "设备SE初始化失败");
            }
        }
    }

    /**
     * Registration entry point. The callable stores the external user id, rebuilds the device SE,
     * saves the device-server ccks id and returns the challenge. An SE-library failure is only
     * logged, leaving the challenge empty so the flatMap answers "S003". An IOException clears the
     * flag and fails the stream.
     */
    @Override
    public Observable<SDKUser> userRegister(final String externalUserId,
                                          final String sdkId, final UserInfo userInfo) {
        Log.i("savelog", "userRegister");
        if (isRegisterLoad) {
            Log.i("savelog", "userRegister is loading");
            return error("S008", "SDK正在加载");
        } else {
            isRegisterLoad = true;
            return Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // The id is recorded in AuthHeader and ParamsUtils before any request is
                    // built; changeDevice later reads it back from ParamsUtils.
                    AuthHeader.getInstance().setExtUserId(externalUserId);
                    final ParamsUtils paramsUtils = ParamsUtils.getInstance();
                    paramsUtils.setExtUserId(externalUserId);
                    final Context context = paramsUtils.getContext();
                    String challenge = "";
                    try {


                        //初始化dev se
                        String filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                        byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                        devSe = AndroidSEFactory.create(readFroFile, "dev");
                        Log.e("virtualcard", "devSe init success");

                        challenge = devSe.getChallenge();
                        String devDomaninName = devSe.getCurrentDomainName();
                        Log.i("virtualcard", "dev se domain:" + devDomaninName);

                        //根据domainName返回该domainName对应得ccksId
                        List<ServerCcks> serverList = paramsUtils.getServerList();
                        if (serverList != null && serverList.size() > 0) {
                            for (int i = 0; i < serverList.size(); i++) {
                                ServerCcks server = serverList.get(i);
                                if (server.getDomainName().equals(devDomaninName)) {
                                    Log.i("savelog", "dev se domain save success:" + devDomaninName);
                                    Log.i("savelog", "dev se domain save success:" + server.getServerCcksId());
                                    //将cksId保存到sp
                                    SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, server.getServerCcksId());
                                }
                            }
                        }
                    } catch (SecurityLibExecption e) {
                        Log.i("savelog", "init devSe catch execption");
                        e.printStackTrace();
                    } catch (IOException e) {
                        isRegisterLoad = false;
                        throw e;
                    }
                    return challenge;
                }
            }).flatMap(new Function<String, ObservableSource<SDKUser>>() {
                @Override
                public ObservableSource<SDKUser> apply(String challenge) {
                    // A non-empty challenge means the device SE came up; netUserRegister then
                    // skips the network if the user file already exists.
                    if (!TextUtils.isEmpty(challenge)) {
                        return netUserRegister(externalUserId, sdkId, userInfo, challenge);
                    } else {
                        isRegisterLoad = false;
                        return error("S003", "设备SE初始化失败");
                    }
                }
            });
        }
    }

    /**
     * Does nothing if no user SE was ever loaded. The field keeps its reference after close.
     */
    @Override
    public void userClose() {
        if (userSe != null) {
            userSe.close();
        }
    }

    /**
     * Same as userClose, for the device SE.
     */
    @Override
    public void devClose() {
        if (devSe != null) {
            devSe.close();
        }
    }

    /**
     * Encrypts the string's default-charset bytes with the device SE under the key id userId
     * (CKEYS80, AES-192-CBC). It returns URL-safe Base64 with no wrapping or padding, or null on
     * any exception, including a device SE that is not loaded yet.
     */
    public static synchronized String encryptDataFps(String data, String userId){
        try {
            byte[] encData = devSe.encData(0, data.getBytes(),userId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            String encDataStr = Base64.encodeToString(encData, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            return encDataStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts raw bytes with the device SE for the given service ccks id and returns raw
     * ciphertext. Only SecurityLibExecption is caught and turned into null; other exceptions reach
     * the caller.
     */
    public static synchronized byte[] encryptDevHttp(byte[] plain, String serviceId){
        try {
            Log.i("virtualcard","DomainName:"+devSe.getCurrentDomainName());
            Log.i("virtualcard","ccksId:"+serviceId);
            byte[] encData = devSe.encData(0, plain, serviceId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            return encData;
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }
        return null;
    }

    /**
     * Signs the string's bytes with the device SE and returns URL-safe unpadded Base64, or null on
     * any exception. Being synchronized on the class, it never runs at the same time as the other
     * static helpers that share the SE fields.
     */
    public static synchronized String signData(String originData) {
        try {
            byte[] sign = devSe.signData(0, originData.getBytes(), 4, 0);
            String signData = Base64.encodeToString(sign, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            return signData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks for the same file name the user flows use; userId "u1" with sdkId "s9" looks for
     * "user_u1s9.pack" in the store path.
     */
    public static boolean userSEExit(Context context,String userId,String sdkId){
        String filePath = FileUtils.getStorePath(context);
        String fileName = "user_" + userId + sdkId + ".pack";
        File of = new File(filePath, fileName);
        if (of.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whatever device SE the last flow built; it may be null before any flow has run.
     */
    public static SE getDevSe() {
        return devSe;
    }

    public static SE getUserSe() {
        return userSe;
    }


    /**
     * Null until userAnyLoad has loaded an any-user SE, and reset to null when that load fails in
     * the SE library.
     */
    public static SE getAnyUserSe() {
        return anyUserSe;
    }

    /**
     * Download counterpart of getUserSe for the any-user SE. It sends only the challenge through
     * applyAnySe; unlike getUserSe, an empty challenge is still sent. On "0000" it saves the SE
     * keyed by externalUserId alone plus the any-user ccks id, then reloads through userAnyLoad.
     */
    private Observable<User> getAnyUserSe(final String externalUserId) {
        Log.i("savelog", "get user se funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        final Context context = paramsUtils.getContext();
        //1.联网判断，如果没有网络不允许下载user se，返回错误信息
        if (!NetworkUtils.isNetworkAvailable(context)) {
            isUserInitLoad = false;
            return error("S013", "用户SE不可用，没有网络无法下载");
        } else {

            String challenge = "";
            String filePath = null;
            try {
                filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                devSe = AndroidSEFactory.create(readFroFile, "dev");
                Log.e("virtualcard", "devSe init success");
                challenge = devSe.getChallenge();

                String devDomaninName = devSe.getCurrentDomainName();
                Log.i("virtualcard", "dev se domain:" + devDomaninName);

                //根据domainName返回该domainName对应得ccksId
                List<ServerCcks> serverList = paramsUtils.getServerList();
                if (serverList != null && serverList.size() > 0) {
                    for (int i = 0; i < serverList.size(); i++) {
                        ServerCcks server = serverList.get(i);
                        if (server.getDomainName().equals(devDomaninName)) {
                            //将cksId保存到sp
                            SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, server.getServerCcksId());
                        }
                    }
                }
            } catch (SecurityLibExecption e) {
                isUserInitLoad = false;
                e.printStackTrace();
            } catch (IOException e) {
                // Only logged here, unlike getUserSe; the flow continues to the request.
                e.printStackTrace();
            }

            ApplyAnySeRequest request=new ApplyAnySeRequest();
            request.setValidCode(challenge);
            return IUserService.USER_INSTANCE.applyAnySe(request)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<UserRegistResponse, User>() {
                        @Override
                        public User apply(UserRegistResponse userRegistResponse) {
                            isUserInitLoad = false;
                            User userResnpone = User.getSingleton();
                            String retcode = userRegistResponse.getRetCode();
                            userResnpone.setRetCode(retcode);
                            if (retcode.equals("0000")) {
                                //保存user se数据到sd文件
                                FileUtils.saveUserSeToSD(context, externalUserId, userRegistResponse.getData().getSe());
                                //将user se ccksId数据保存到sp
                                SharedPreferenceUtils.saveAnyUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                                userResnpone.setSuccess(true);
                            } else {
                                userResnpone.setSuccess(false);
                            }
                            return userResnpone;
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            isUserInitLoad = false;
                        }
                    })
                    .flatMap(new Function<User, ObservableSource<User>>() {
                        @Override
                        public ObservableSource<User> apply(User user) {
                            // The map here copies no extra fields, so a "C012" User carries only
                            // its retcode and success false from this request.
                            if (user.getRetCode().equals("C012")) {
                                isUserInitLoad = false;
                                return Observable.just(user);
                            } else if (user.getRetCode().equals("0000")) {
                                return userAnyLoad(externalUserId);
                            } else {
                                isUserInitLoad = false;
                                return error(user.getRetCode(), "下载失败");
                            }
                        }
                    });
        }
    }

    /**
     * Builds a deferred error: nothing happens until subscription, when an SDKExpection with the
     * code and message is emitted. Being generic, it can stand in for any of the flows' return
     * types.
     */
    private <T> Observable<T> error(final String errCode, final String errMsg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onError(new SDKExpection(errCode, errMsg));
            }
        });
    }

    /**
     * Same steps as userLoad, but for the any-user SE: it reads user_<extId>.pack, sets anyUserSe
     * and saves the ids through the any-user preference setters. Only SecurityLibExecption is
     * caught, so an IOException from either file read fails the stream through fromCallable.
     */
    private Observable<User> userAnyLoad(final String externalUserId) {
        Log.i("savelog", "userLoad");
        return Observable.fromCallable(new Callable<SEBean>() {
            @Override
            public SEBean call() throws Exception {
                ParamsUtils paramsUtils = ParamsUtils.getInstance();
                Context context = paramsUtils.getContext();
                try {

                    //初始化dev se
                    String filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                    byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                    devSe = AndroidSEFactory.create(readFroFile, "dev");
                    Log.e("virtualcard", "devSe init success");

                    //通过sdk分配的userid来获取用户se数据
                    String userFileName = FileUtils.getStorePath(context) + File.separator + "user_" + externalUserId + ".pack";
                    byte[] readFromUserFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(userFileName));
                    //利用用户se数据初始化user se
                    anyUserSe = AndroidSEFactory.create(readFromUserFile, devSe, externalUserId);
                    Log.e("virtualcard", "anyUserSe init success");

                    String userDomaninName = anyUserSe.getCurrentDomainName();
                    Log.i("virtualcard", "user se domain:" + userDomaninName);

                    List<ServerCcks> serverList = paramsUtils.getServerList();
                    if (serverList != null && serverList.size() > 0) {
                        for (int i = 0; i < serverList.size(); i++) {
                            ServerCcks server = serverList.get(i);
                            Log.i("virtualcard", "user se domain:" + userDomaninName);
                            if (server.getDomainName().equals(userDomaninName)) {
                                Log.i("savelog", "user se domain save success:" + userDomaninName);
                                //将cksId保存到sp
                                SharedPreferenceUtils.saveServiceAnyUserCcksIdToSp(context, server.getServerCcksId());
                            }
                        }
                    }

                } catch (SecurityLibExecption e) {
                    Log.i("savelog", "userLoad catch execption");
                    e.printStackTrace();
                    // Null routes the flatMap to getAnyUserSe for a fresh download.
                    anyUserSe = null;
                }
                SEBean seBean = new SEBean();
                seBean.setSe(anyUserSe);
                return seBean;
            }
        }).flatMap(new Function<SEBean, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(SEBean seBean) {
                Observable<User> observable = null;
                if (seBean.getSe() != null) {
                    //保存any user se的当前ccksId
                    SharedPreferenceUtils.saveAnyUserCcksIdToSp(ParamsUtils.getInstance().getContext(), anyUserSe.getCurrentId());
                    Log.i("savelog", "user load success");
                    isUserInitLoad = false;
                    User userResnpone = User.getSingleton();
                    userResnpone.setSuccess(true);
                    userResnpone.setRetCode("0000");
                    observable = Observable.just(userResnpone);
                } else {
                    // A successful download comes back here through getAnyUserSe, so repeated
                    // SE-library failures repeat the download.
                    observable = getAnyUserSe(externalUserId);
                }
                return observable;
            }
        });
    }

    /**
     * Loads or fetches the any-user SE. It does not check or set isUserInitLoad, so concurrent
     * calls are not rejected. It loads from disk when both the file and a stored any-user ccks id
     * exist; otherwise it downloads.
     */
    @Override
    public Observable<User> userInitAnySe(final String externalUserId){
        Log.i("savelog", "userInit");
        AuthHeader.getInstance().setExtUserId(externalUserId);
        final ParamsUtils paramsUtils = ParamsUtils.getInstance();
        paramsUtils.setExtUserId(externalUserId);


        String userFile = FileUtils.getStorePath(paramsUtils.getContext())
                + "/user_" + externalUserId + ".pack";
        File file = new File(userFile);




        // True when no any-user ccks id is stored, or the stored one is empty.
        boolean no_ccks = TextUtils.isEmpty(SharedPreferenceUtils.getAnyUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
        Log.i("savelog", "noCcks:" + no_ccks);
        if (file.exists() && !no_ccks) {
            Log.i("savelog", "user file is exist");
            return userAnyLoad(externalUserId);
        }
        // && binds tighter than ||, so this reads (stored code is "C013") or file missing or no
        // id.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("C013") || !file.exists() || no_ccks) {
            Log.i("savelog", "get back user file");
            return getAnyUserSe(externalUserId);
        }
        isUserInitLoad=false;
        return error("S002", "用户加载失败");
    }

    /**
     * Guarded with isUserInitLoad. It loads user_<extId><sdkId>.pack when that file and a stored
     * user ccks id both exist, and otherwise downloads through getUserSe. For extUserId "u1",
     * sdkId "s9" and a stored id, the existing "user_u1s9.pack" goes to userLoad.
     */
    @Override
    public Observable<User> userInit(final String externalUserId,
                              final String sdkId){
        Log.i("savelog", "userInit");
        if (isUserInitLoad) {
            Log.i("savelog", "userInit is loading");
            return error("S008", "SDK正在加载");
        } else {
            isUserInitLoad = true;
            // Stores the external user id before choosing a path, so requests and changeDevice see
            // the current user.
            AuthHeader.getInstance().setExtUserId(externalUserId);
            final ParamsUtils paramsUtils = ParamsUtils.getInstance();
            paramsUtils.setExtUserId(externalUserId);

            String userFile = FileUtils.getStorePath(paramsUtils.getContext())
                    + "/user_" + externalUserId + sdkId + ".pack";
            File file = new File(userFile);

            // True when the user ccks id is missing or empty, for example before any registration
            // has saved one.
            boolean no_ccks = TextUtils.isEmpty(SharedPreferenceUtils.getUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
            Log.i("savelog", "noCcks:" + no_ccks);
            if (file.exists() && !no_ccks) {
                Log.i("savelog", "user file is exist");
                return userLoad(externalUserId, sdkId);
            }
            // As in userInitAnySe, && binds first: (code is "C013") or file missing or no stored
            // id.
            if (!TextUtils.isEmpty(errorCode) && errorCode.equals("C013") || !file.exists() || no_ccks) {
                Log.i("savelog", "get back user file");
                return getUserSe(externalUserId, sdkId);
            }
            isUserInitLoad = false;
            return error("S002", "用户加载失败");
        }
    }

    /**
     * Requests a fresh any-user SE with no user id given. It rebuilds the device SE and gets its
     * challenge; an SE-library failure leaves the challenge empty and yields "S003". No busy flag
     * guards it, and an IOException is not caught, so it fails the stream.
     */
    @Override
    public Observable<SDKUser> applyAnySe() {
        Log.i("savelog", "applyAnySe");
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                final ParamsUtils paramsUtils=ParamsUtils.getInstance();
                final Context context = paramsUtils.getContext();

                String challenge="";

                try {
                    String filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                    byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                    devSe = AndroidSEFactory.create(readFroFile, "dev");
                    Log.e("virtualcard", "devSe init success");
                    challenge = devSe.getChallenge();

                    String devDomaninName = devSe.getCurrentDomainName();
                    Log.i("virtualcard", "dev se domain:" + devDomaninName);

                    //根据domainName返回该domainName对应得ccksId
                    List<ServerCcks> serverList = paramsUtils.getServerList();
                    if (serverList != null && serverList.size() > 0) {
                        for (int i = 0; i < serverList.size(); i++) {
                            ServerCcks server = serverList.get(i);
                            if (server.getDomainName().equals(devDomaninName)) {
                                Log.i("savelog", "dev se domain save success:" + devDomaninName);
                                Log.i("savelog", "dev se domain save success:" + server.getServerCcksId());
                                //将cksId保存到sp
                                SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, server.getServerCcksId());
                            }
                        }
                    }
                } catch (SecurityLibExecption e) {
                    Log.i("savelog", "init devSe catch execption");
                    e.printStackTrace();
                }
                return challenge;
            }
        }).flatMap(new Function<String, ObservableSource<SDKUser>>() {
            @Override
            public ObservableSource<SDKUser> apply(String challenge) {
                if (!TextUtils.isEmpty(challenge)) {
                    return netApplyAnySe(challenge);
                } else {
                    return error("S003", "设备SE初始化失败");
                }
            }
        });
    }

    /**
     * Sends the challenge to applyAnySe. On "0000" the server's user id is kept in userId and the
     * SE is saved under that id, with the any-user ccks id. Any other code is stored in errorCode
     * and reported as failure on the SDKUser singleton.
     */
    private Observable<SDKUser> netApplyAnySe(String validCode) {
        Log.i("savelog", "netUserRegister");
        ApplyAnySeRequest request=new ApplyAnySeRequest();
        request.setValidCode(validCode);
        return IUserService.USER_INSTANCE.applyAnySe(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(UserRegistResponse userRegistResponse) {
                        SDKUser userResnpone = SDKUser.getSingleton();
                        String retcode = userRegistResponse.getRetCode();
                        userResnpone.setRetCode(retcode);
                        if (retcode.equals("0000")) {
                            //保存user se数据到sd文件
                            userId=userRegistResponse.getData().getUserId();
                            FileUtils.saveUserSeToSD(ParamsUtils.getInstance().getContext(), userId, userRegistResponse.getData().getSe());
                            //将user se ccksId数据保存到sp
                            SharedPreferenceUtils.saveAnyUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            userResnpone.setSuccess(true);
                        } else {
                            errorCode=retcode;
                            userResnpone.setSuccess(false);
                        }
                        return userResnpone;
                    }
                });
    }

    /**
     * 实名认证
     */
    @Override
    public Observable<Boolean> auth(AuthRequest authRequest) {
        if (authRequest == null) {
            return error("S011", "实名认证参数不能为空");
        } else {
            return IUserService.INSTANCE.auth(authRequest)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<CommonResponse, Boolean>() {
                        @Override
                        public Boolean apply(CommonResponse commonResponse) {
                            if ("0000".equals(commonResponse.getRetCode())) {
                                return true;
                            } else  {
                                return false;
                            }
                        }
                    });
        }
    }


    /**
     * Updates the user's details through IUserService.INSTANCE, with flag forced to "1" on the
     * caller's object. The new external id goes into AuthHeader when this method is called, before
     * subscription, so a null userInfo throws right away rather than as a stream error.
     */
    @Override
    public Observable<SDKUser> updateUserInfo(UserInfo userInfo) {
        //重置最新的用户id
        AuthHeader.getInstance().setExtUserId(userInfo.getExtUserId());

        userInfo.setFlag("1");
        return IUserService.INSTANCE.updateUserInfo(userInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<CommonResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(CommonResponse response) {
                        SDKUser userResnpone = SDKUser.getSingleton();
                        String retcode = response.getRetCode();
                        userResnpone.setRetCode(retcode);
                        if (retcode.equals("0000")) {
                            userResnpone.setSuccess(true);
                        } else {
                            userResnpone.setSuccess(false);
                        }
                        return userResnpone;
                    }
                });
    }

    /**
     * Takes URL-safe unpadded Base64 input, decodes it, and encrypts the bytes with the user SE
     * under the SE's own current id. Output is raw bytes. Null is returned on any exception,
     * including bad Base64 or a user SE that is not loaded.
     */
    public static synchronized byte[] encryptUserData(String data) {
        try {
            byte[] data_encSDK = Base64.decode(data, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            byte[] encData = userSe.encData(0, data_encSDK, userSe.getCurrentId(), CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            return encData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts raw bytes with the user SE for the given service ccks id. Only SecurityLibExecption
     * is turned into null; other exceptions reach the caller.
     */
    public static synchronized byte[] encryptUserHttp(byte[] plain, String serviceId) {
        try {
            byte[] encData = userSe.encData(0, plain, serviceId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            return encData;
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }

        return null;
    }
    /**
     * Reverses encryptData's encoding: Base64-decodes with the same URL-safe, no-wrap, no-padding
     * flags, decrypts with the device SE, and builds a String in the default charset. Null on any
     * exception.
     */
    public static synchronized String decodeData(String encData) {
        try {
            byte[] encData_byte = Base64.decode(encData, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            byte[] decData = devSe.decData(0, encData_byte, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            String data = new String(decData);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the string with the device SE under its own current id and returns it in the Base64
     * form that decodeData accepts.
     */
    public static synchronized String encryptData(String data) {
        try {
            byte[] encData = devSe.encData(0, data.getBytes(), devSe.getCurrentId(), CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            String encDataStr = Base64.encodeToString(encData, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            return encDataStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as decodeData, but decrypts with the user SE; null on any failure, including a user SE
     * that is not loaded.
     */
    public static synchronized String decodeUserData(String encData) {
        try {
            byte[] encData_byte = Base64.decode(encData, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            byte[] decData = userSe.decData(0, encData_byte, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            String data = new String(decData);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Signs with the user SE using the same arguments as signData and returns unpadded URL-safe
     * Base64, or null on failure.
     */
    public static synchronized String signUserData(String data) {
        try {
            byte[] sign = userSe.signData(0, data.getBytes(), 4, 0);
            String signData = Base64.encodeToString(sign,Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
            return signData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Verifies with the device SE against signId. The signature string's own bytes are passed as
     * they are, with no Base64 decoding. Any exception leaves the result false.
     */
    public static synchronized boolean validSign(String originData, String signData,String signId) {
        boolean result = false;
        try {
             result  = devSe.checkSign(0,signId,signData.getBytes(),originData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves the user to this device with an SMS code. It takes the external user id that
     * ParamsUtils holds when the method is called, rebuilds the device SE, saves the device-server
     * ccks id and gets the challenge. Unlike userRegister, an empty challenge is not rejected
     * here; it is passed to netChangeDevice as is.
     */
    @Override
    public Observable<SDKUser> changeDevice(final String sms) {
        Log.i("savelog", "changeDevice");
        if (isChangeLoad) {
            Log.i("savelog", "changeDevice is loading");
            return error("S008", "SDK正在加载");
        } else {
            isChangeLoad = true;
            // Read before subscription, so it must already have been set by userRegister, userInit
            // or userInitAnySe.
            final String externalUserId = ParamsUtils.getInstance().getExtUserId();
            return Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    String challenge = "";
                    final ParamsUtils paramsUtils = ParamsUtils.getInstance();
                    final Context context = paramsUtils.getContext();
                    try {


                        //初始化dev se
                        String filePath = FileUtils.getStorePath(context) + File.separator + "dev.pack";
                        byte[] readFroFile = com.selratro.virtualcard.utils.FileUtils.readFileToByteArray(new File(filePath));
                        devSe = AndroidSEFactory.create(readFroFile, "dev");
                        Log.e("virtualcard", "devSe init success");

                        challenge = devSe.getChallenge();
                        String devDomaninName = devSe.getCurrentDomainName();
                        Log.i("virtualcard", "dev se domain:" + devDomaninName);

                        //根据domainName返回该domainName对应得ccksId
                        List<ServerCcks> serverList = paramsUtils.getServerList();
                        if (serverList != null && serverList.size() > 0) {
                            for (int i = 0; i < serverList.size(); i++) {
                                ServerCcks server = serverList.get(i);
                                if (server.getDomainName().equals(devDomaninName)) {
                                    //将cksId保存到sp
                                    SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, server.getServerCcksId());
                                }
                            }
                        }
                    } catch (SecurityLibExecption e) {
                        // The flag is cleared on SE-library failure, but the flow still goes on to
                        // the request with an empty challenge.
                        isChangeLoad = false;
                        e.printStackTrace();
                    } catch (IOException e) {
                        isChangeLoad = false;
                        throw e;
                    }
                    return challenge;
                }
            }).flatMap(new Function<String, ObservableSource<SDKUser>>() {
                @Override
                public ObservableSource<SDKUser> apply(String challenge) {
                    return netChangeDevice(externalUserId, challenge, sms);
                }
            });
        }
    }

    /**
     * Sends the user id, challenge and SMS code. On "0000" it saves the returned SE keyed by
     * externalUserId alone, which is the any-user file form rather than the id+sdkId form userInit
     * reads, and stores its ccks id as the user ccks id. The busy flag is cleared once an answer
     * is mapped or an error arrives.
     */
    private Observable<SDKUser> netChangeDevice(final String externalUserId,
                                              String validCode, String sms) {
        Log.i("savelog", "netChangeDevice");
        ChangeDeviceRequest request=new ChangeDeviceRequest();
        request.setExtUserId(externalUserId);
        request.setValidCode(validCode);
        request.setVerfiyCode(sms);
        return IUserService.USER_INSTANCE.changeDevice(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(UserRegistResponse userRegistResponse) {
                        isChangeLoad=false;
                        SDKUser userResnpone = SDKUser.getSingleton();
                        userResnpone.setRetCode(userRegistResponse.getRetCode());
                        // Success is decided only by "0000"; every other code gives success false
                        // on the SDKUser singleton, with that code as its retcode.
                        if (userRegistResponse.getRetCode().equals("0000")) {
                            //保存user se数据到sd文件
                            FileUtils.saveUserSeToSD(ParamsUtils.getInstance().getContext(), externalUserId, userRegistResponse.getData().getSe());
                            //将user se ccksId数据保存到sp
                            SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            userResnpone.setSuccess(true);
                        } else {
                            userResnpone.setSuccess(false);
                        }
                        return userResnpone;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isChangeLoad=false;
                    }
                });
    }


}
