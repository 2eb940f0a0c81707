/*
 * Implements IUser as one shared instance that turns each user operation into a request on the
 * HTTP services and maps the reply on the io scheduler. Calls that return lists go through data(),
 * which fails the Observable on any code but "0000", while calls that return a Result subclass go
 * through result(), which reports the code and success flag instead. Card and certificate
 * downloads pass through SAVE_CARD or SAVE_CERT, which write the .pack and .vc files and a
 * database row; loadCard and loadCert then reuse those files and record the current ids that
 * decodeMerQrCode and signCert send later.
 */
package com.selratro.virtualcard;

import android.app.Activity;
import android.content.Context;
import android.nfc.Tag;
import android.util.Base64;

import com.selratro.virtualcard.bean.VirtualCardBean;
import com.selratro.virtualcard.http.BaseResponse;
import com.selratro.virtualcard.http.request.ApplyCardRequest;
import com.selratro.virtualcard.http.request.ApplyElectronCardRequest;
import com.selratro.virtualcard.http.request.DisableDeviceRequest;
import com.selratro.virtualcard.http.request.GetBackCardRequest;
import com.selratro.virtualcard.http.request.IdAuthRequest;
import com.selratro.virtualcard.http.request.QueryCardInfoRequest;
import com.selratro.virtualcard.http.request.QueryCardListRequest;
import com.selratro.virtualcard.http.request.QueryCertInfoRequest;
import com.selratro.virtualcard.http.request.QueryOrderInfoRequest;
import com.selratro.virtualcard.http.request.ScanMerPaymentRequest;
import com.selratro.virtualcard.http.request.VcertSignRequest;
import com.selratro.virtualcard.http.response.ApplyCardResponse;
import com.selratro.virtualcard.http.response.ApplyElectronCardResponse;
import com.selratro.virtualcard.http.response.QueryCertInfoResponse;
import com.selratro.virtualcard.http.response.QueryOrderInfoResponse;
import com.selratro.virtualcard.http.response.UserRegistResponse;
import com.selratro.virtualcard.http.service.ICardService;
import com.selratro.virtualcard.http.service.IQueryService;
import com.selratro.virtualcard.http.service.ITransService;
import com.selratro.virtualcard.http.service.IUserService;
import com.selratro.virtualcard.http.service.IidAuthService;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.ParamsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The loaded user (userInit / userInitAnySe): cards, certificates, devices and orders over the
 * user's HTTP services. Cards are kept as &lt;extUserId&gt;_&lt;vcardId&gt;.pack / .vc in the store
 * folder, where VirtualCard and VirtualCert read them.
 */
public class User extends Result implements IUser {

    /**
     * volatile makes the double-checked locking in getSingleton publish a fully built User to
     * every thread.
     */
    private static volatile User singleton;

    /**
     * Set by loadCard on success and sent by decodeMerQrCode; null until a card has loaded.
     */
    private String currentCardId;
    /**
     * Set by loadCert on success and sent as the vcardId of signCert; null until a certificate has
     * loaded.
     */
    private String currentCertId;
    // C012 on user registration: the new phone number must be authenticated
    private boolean flag;
    private String newSendSms;
    private UserRegistResponse.OutUserInfoRes outUserInfoRes;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from building two instances.
     */
    static User getSingleton() {
        if (singleton == null) {
            synchronized (User.class) {
                if (singleton == null) {
                    singleton = new User();
                }
            }
        }
        return singleton;
    }

    private User() {
    }

    public String getCurrentCardId() {
        return currentCardId;
    }

    public void setCurrentCardId(String currentCardId) {
        this.currentCardId = currentCardId;
    }

    public String getCurrentCertId() {
        return currentCertId;
    }

    public void setCurrentCertId(String currentCertId) {
        this.currentCertId = currentCertId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getNewSendSms() {
        return newSendSms;
    }

    public void setNewSendSms(String newSendSms) {
        this.newSendSms = newSendSms;
    }

    public UserRegistResponse.OutUserInfoRes getOutUserInfoRes() {
        return outUserInfoRes;
    }

    public void setOutUserInfoRes(UserRegistResponse.OutUserInfoRes outUserInfoRes) {
        this.outUserInfoRes = outUserInfoRes;
    }

    @Override
    public Observable<List<PayInfo>> getPayInfo(String phone, String orderid) {
        ScanMerPaymentRequest request = new ScanMerPaymentRequest();
        request.setPhone(phone);
        request.setOrderId(orderid);
        // Sends only the phone and order id; the user id is not part of this request, and a
        // refused request reaches the subscriber as onError.
        return data(ITransService.INSTANCE.scanMerPayment(request));
    }

    /**
     * No liveness-detection engine is part of this SDK: nothing is started.
     */
    @Override
    public void startLiveDetect(Activity activity) {
    }

    /**
     * Sends the identity data with the session; the card chip behind tag is not read here.
     */
    @Override
    public Observable<AuthResult> idAuth(String sessionId, AuthData authData, Tag tag, byte[] nfcPIN) {
        IdAuthRequest request = new IdAuthRequest();
        request.setExtUserId(extUserId());
        request.setSessionId(sessionId);
        request.setName(authData.getName());
        // The PIN argument is not put into the request; only the session, user id, name, pid and
        // the two validity dates are sent.
        request.setPid(authData.getPid());
        request.setStartDate(authData.getStartDate());
        request.setEndDate(authData.getEndDate());
        return IidAuthService.INSTANCE.identityAuth(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<Object>, AuthResult>() {
                    @Override
                    public AuthResult apply(BaseResponse<Object> response) {
                        // A refusal is reported as success false with the server's code, not
                        // through onError.
                        return result(new AuthResult(), response.getRetCode());
                    }
                });
    }

    @Override
    public Observable<Result> signCert() {
        VcertSignRequest request = new VcertSignRequest();
        request.setExtUserId(extUserId());
        // Sends the id recorded by the last successful loadCert, so loadCert must complete first;
        // before that the field is null.
        request.setVcardId(currentCertId);
        return ICardService.INSTANCE.vcertSign(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<Object>, Result>() {
                    @Override
                    public Result apply(BaseResponse<Object> response) {
                        return result(new Result(), response.getRetCode());
                    }
                });
    }

    @Override
    public Observable<ApplyCardResult> applyElectronicId(CertInfo certInfo) {
        ApplyElectronCardRequest request = new ApplyElectronCardRequest();
        request.setExtUserId(extUserId());
        // Each CertInfo field is copied as given; null fields are passed on to the request
        // unchanged.
        request.setVcardId(certInfo.getVcardId());
        request.setCertType(certInfo.getCertType());
        request.setBrhId(certInfo.getBrhId());
        request.setUserCertName(certInfo.getUserCertName());
        request.setCertNo(certInfo.getCertNo());
        request.setCertStartDate(certInfo.getCertStartDate());
        request.setCertEndDate(certInfo.getCertEndDate());
        return ICardService.INSTANCE.applyElecCard(request)
                .subscribeOn(Schedulers.io())
                .map(SAVE_CERT);
    }

    @Override
    public Observable<ApplyCardResult> getBackElectronicId(String certId) {
        ApplyElectronCardRequest request = new ApplyElectronCardRequest();
        request.setExtUserId(extUserId());
        // Only the user and certificate ids are set; the other request fields stay unset for a
        // retrieval.
        request.setVcardId(certId);
        return ICardService.INSTANCE.getBackElecCard(request)
                .subscribeOn(Schedulers.io())
                .map(SAVE_CERT);
    }

    /**
     * Uses the certificate kept on the device, downloading it first when it is not there.
     */
    @Override
    public Observable<VirtualCert> loadCert(final String certId) {
        // hasCard and saved run when loadCert is called, not at subscription, so a file written
        // between the call and subscribing is not seen; a stored hit emits at once with code
        // "0000" and makes no network call.
        Observable<ApplyCardResult> card = hasCard(certId) ? Observable.just(saved(certId)) : getBackElectronicId(certId);
        return card.map(new Function<ApplyCardResult, VirtualCert>() {
            @Override
            public VirtualCert apply(ApplyCardResult applyCardResult) {
                VirtualCert cert = VirtualCert.getSingleton();
                // The current id changes only on success, so a failed load keeps the previous
                // certificate selected.
                if (applyCardResult.isSuccess()) {
                    setCurrentCertId(certId);
                }
                // The shared VirtualCert instance takes this load's code and success flag,
                // overwriting those of any earlier load.
                result(cert, applyCardResult.getRetCode());
                return cert;
            }
        });
    }

    @Override
    public Observable<ApplyCardResult> applyCard(ApplyCard applyCard) {
        ApplyCardRequest request = new ApplyCardRequest();
        request.setExtUserId(extUserId());
        request.setBrandId(applyCard.getBrandId());
        request.setBrhId(applyCard.getBrhId());
        request.setHardCardNo(applyCard.getHardCardNo());
        request.setPhone(applyCard.getPhone());
        request.setUserIDNo(applyCard.getUserIDNo());
        request.setUserIdType(applyCard.getUserIdType());
        request.setUserName(applyCard.getUserName());
        return ICardService.INSTANCE.applyCard(request)
                .subscribeOn(Schedulers.io())
                .map(SAVE_CARD);
    }

    @Override
    public Observable<List<CardInfo>> queryCardList() {
        QueryCardListRequest request = new QueryCardListRequest();
        request.setExtUserId(extUserId());
        return data(IQueryService.INSTANCE.queryCardList(request));
    }

    /**
     * Uses the card kept on the device, downloading it first when it is not there.
     */
    @Override
    public Observable<VirtualCard> loadCard(final String vcardId) {
        // Same flow as loadCert: an existing .pack file for this user and id skips the getBackCard
        // download.
        Observable<ApplyCardResult> card = hasCard(vcardId) ? Observable.just(saved(vcardId)) : getBackCard(vcardId);
        return card.map(new Function<ApplyCardResult, VirtualCard>() {
            @Override
            public VirtualCard apply(ApplyCardResult applyCardResult) {
                VirtualCard virtualCard = VirtualCard.getSingleton();
                if (applyCardResult.isSuccess()) {
                    setCurrentCardId(vcardId);
                }
                // The VirtualCard instance is shared, so its success flag reflects the last
                // loadCard to finish.
                result(virtualCard, applyCardResult.getRetCode());
                return virtualCard;
            }
        });
    }

    @Override
    public Observable<ApplyCardResult> getBackCard(String vcardId) {
        GetBackCardRequest request = new GetBackCardRequest();
        request.setExtUserId(extUserId());
        request.setVcardId(vcardId);
        return ICardService.INSTANCE.getBackCard(request)
                .subscribeOn(Schedulers.io())
                .map(SAVE_CARD);
    }

    @Override
    public Observable<MerInfo> decodeMerQrCode(String qrCode) {
        // currentCardId is null until loadCard has succeeded at least once.
        return VirtualCard.getSingleton().decodeMerQrCode(qrCode, currentCardId);
    }

    @Override
    public Observable<List<CertInfo>> queryCertInfoList() {
        // No request body is built; the user is not named in this call.
        return data(IQueryService.INSTANCE.queryCertList());
    }

    @Override
    public Observable<CertInfo> queryCertInfo(String certId) {
        QueryCertInfoRequest request = new QueryCertInfoRequest();
        request.setExtUserId(extUserId());
        request.setVcardId(certId);
        return IQueryService.INSTANCE.queryCertInfo(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<QueryCertInfoResponse, CertInfo>() {
                    @Override
                    public CertInfo apply(QueryCertInfoResponse response) {
                        CertInfo certInfo = new CertInfo();
                        QueryCertInfoResponse.QueryCertInfo data = response.getData();
                        // Fields are copied only on "0000" with data present; on any other code
                        // the empty CertInfo carries the code with success false, and on "0000"
                        // without data it reports success with empty fields.
                        if ("0000".equals(response.getRetCode()) && data != null) {
                            certInfo.setVcardId(data.getVcardId());
                            certInfo.setCertType(data.getCertType());
                            certInfo.setCertNo(data.getCertNo());
                            certInfo.setCertStartDate(data.getCertStartDate());
                            certInfo.setCertEndDate(data.getCertEndDate());
                            certInfo.setUserCertName(data.getUserCertName());
                            certInfo.setTemplate(data.getTemplate());
                            certInfo.setTemplateType(data.getTemplateType());
                        }
                        return result(certInfo, response.getRetCode());
                    }
                });
    }

    @Override
    public Observable<List<CardInfo>> queryCardInfo(String vcardId) {
        QueryCardInfoRequest request = new QueryCardInfoRequest();
        request.setExtUserId(extUserId());
        request.setVcardId(vcardId);
        return data(IQueryService.INSTANCE.queryCardInfo(request));
    }

    @Override
    public Observable<Result> disableDevice(List<String> ids) {
        DisableDeviceRequest request = new DisableDeviceRequest();
        // Device ids are sent as given, in list order; no user id is added.
        request.setDeviceIds(ids);
        return IUserService.INSTANCE.disableDevice(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<Object>, Result>() {
                    @Override
                    public Result apply(BaseResponse<Object> response) {
                        return result(new Result(), response.getRetCode());
                    }
                });
    }

    @Override
    public Observable<List<DeviceInfo>> queryDeviceInfo() {
        return data(IUserService.INSTANCE.queryDeviceInfo());
    }

    @Override
    public Observable<OrderInfo> queryOrderInfoById(String orderId) {
        QueryOrderInfoRequest request = new QueryOrderInfoRequest();
        request.setExtUserId(extUserId());
        request.setOrderNo(orderId);
        return IQueryService.INSTANCE.queryOrderInfo(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<QueryOrderInfoResponse, OrderInfo>() {
                    @Override
                    public OrderInfo apply(QueryOrderInfoResponse response) {
                        OrderInfo orderInfo = new OrderInfo();
                        QueryOrderInfoResponse.QueryOrderInfo data = response.getData();
                        // Same rule as queryCertInfo: fields are set only for "0000" with data,
                        // and the setters chain because each returns the OrderInfo.
                        if ("0000".equals(response.getRetCode()) && data != null) {
                            orderInfo.setOrderNo(data.getOrderNo())
                                    .setMerId(data.getMerId())
                                    .setTradeTime(data.getTradeTime())
                                    .setAmount(data.getAmount())
                                    .setExtRequestTime(data.getExtRequestTime())
                                    .setSoftCardNo(data.getSoftCardNo())
                                    .setTradeStatus(data.getTradeStatus())
                                    .setTradeType(data.getTradeType());
                        }
                        return result(orderInfo, response.getRetCode());
                    }
                });
    }

    /**
     * Shared by applyCard and getBackCard; an IOException thrown by saveCard inside map reaches
     * the subscriber as onError.
     */
    private final Function<ApplyCardResponse, ApplyCardResult> SAVE_CARD = new Function<ApplyCardResponse, ApplyCardResult>() {
        @Override
        public ApplyCardResult apply(ApplyCardResponse response) throws IOException {
            ApplyCardResponse.ApplyCard data = response.getData();
            // Files and row are written before the result is built, so a subscriber that sees
            // success can open the card files at once.
            if ("0000".equals(response.getRetCode()) && data != null) {
                saveCard(data.getVcardId(), data.getCardPack(), data.getCardVc(), data.getAid(), data.getCcksId());
                return saved(data.getVcardId());
            }
            // On any other code, or on "0000" without data, nothing is written and the result
            // carries the server's code.
            return result(new ApplyCardResult(), response.getRetCode());
        }
    };

    /**
     * Same steps as SAVE_CARD for the certificate reply of applyElectronicId and
     * getBackElectronicId.
     */
    private final Function<ApplyElectronCardResponse, ApplyCardResult> SAVE_CERT = new Function<ApplyElectronCardResponse, ApplyCardResult>() {
        @Override
        public ApplyCardResult apply(ApplyElectronCardResponse response) throws IOException {
            ApplyElectronCardResponse.ApplyElectronCard data = response.getData();
            if ("0000".equals(response.getRetCode()) && data != null) {
                saveCard(data.getVcardId(), data.getCardPack(), data.getCardVc(), data.getAid(), data.getCcksId());
                return saved(data.getVcardId());
            }
            return result(new ApplyCardResult(), response.getRetCode());
        }
    };

    /**
     * Read on each call, so requests and file names follow whatever user ParamsUtils currently
     * holds.
     */
    private static String extUserId() {
        return ParamsUtils.getInstance().getExtUserId();
    }

    private static String cardPath(String vcardId, String ext) {
        Context context = ParamsUtils.getInstance().getContext();
        // Example: extUserId "u1", vcardId "c9" and ext ".pack" give <store>/u1_c9.pack, so two
        // users with the same card id keep separate files.
        return FileUtils.getStorePath(context) + File.separator + extUserId() + "_" + vcardId + ext;
    }

    private static boolean hasCard(String vcardId) {
        // Only the .pack file is checked; a card whose .vc is absent still counts as stored.
        return new File(cardPath(vcardId, ".pack")).exists();
    }

    private static ApplyCardResult saved(String vcardId) {
        // Builds the answer for a stored card without contacting the server: code "0000", so
        // success is true.
        ApplyCardResult result = result(new ApplyCardResult(), "0000");
        result.setVcardId(vcardId);
        return result;
    }

    /**
     * Keeps the card's pack and vc files (URL-safe Base64 from the server) and its VirtualCardBean
     * row (aid, ccksId), replacing the row of the same card id.
     */
    private static void saveCard(String vcardId, String cardPack, String cardVc, String aid, String ccksId) throws IOException {
        // The .pack is written before the .vc and the row; an IOException on a later step leaves
        // the earlier files in place.
        write(cardPath(vcardId, ".pack"), cardPack);
        write(cardPath(vcardId, ".vc"), cardVc);
        DatabaseHelper.getDaoInstant().getVirtualCardBeanDao().insertOrReplace(new VirtualCardBean(null, vcardId, aid, ccksId));
    }

    private static void write(String path, String base64) throws IOException {
        // A null payload writes no file, which for .pack means hasCard stays false for that card.
        if (base64 == null) {
            return;
        }
        // URL_SAFE expects '-' and '_' in place of '+' and '/'; malformed text throws
        // IllegalArgumentException, which map also turns into onError.
        byte[] bytes = Base64.decode(base64, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // FileOutputStream truncates an existing file, so a new download replaces the old bytes;
        // the finally closes it even when write fails.
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Success means exactly retCode equal to "0000"; a null code gives success false. The same
     * object is returned so callers can set and return in one step.
     */
    private static <T extends Result> T result(T result, String retCode) {
        result.setRetCode(retCode);
        result.setSuccess("0000".equals(retCode));
        return result;
    }

    /**
     * The reply's data on "0000"; any other code fails with SDKExpection.
     */
    private static <T> Observable<T> data(Observable<? extends BaseResponse<T>> call) {
        // subscribeOn moves the service call onto the io scheduler; results are emitted on that
        // thread, as no observeOn is applied here.
        return call.subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        // A "0000" reply without data also fails, with errCode "0000" and the
                        // reply's message.
                        if ("0000".equals(response.getRetCode()) && response.getData() != null) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new SDKExpection(response.getRetCode(), response.getMessage()));
                    }
                });
    }
}
