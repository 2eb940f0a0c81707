/*
 * Exposes the virtual-card operations: decoding a merchant QR code, building a payment QR code,
 * and producing MAC signatures for merchant-code, recharge, touch and refund flows. Each operation
 * derives the card key file path from the external user id and card id (for example "u1" and "c9"
 * give "u1_c9.pack" under the store path) and signs through the user's SE. Network calls go
 * through ITransService and are mapped into result beans, with success only when the return code
 * is "0000". Failures are reported either as a result with success false or as an SDKExpection
 * emitted by the error helper.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.ccks.enums.TradeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.expos.ccks.cretificate.pos.enums.Standards;
import com.selratro.expos.ccks.cretificate.pos.exceptions.LegacySecurityLibException;
import com.selratro.legacy.credentials.LegacyCredentialsOperatorFactory;
import com.selratro.virtualcard.bean.VirtualCardBean;
import com.selratro.virtualcard.bean.VirtualCardBeanDao;
import com.selratro.virtualcard.http.request.RefundQrCodeRequest;
import com.selratro.virtualcard.http.request.ScanMerInitRequest;
import com.selratro.virtualcard.http.response.RefundQrCodeResponse;
import com.selratro.virtualcard.http.response.ScanMerInitResponse;
import com.selratro.virtualcard.http.service.ITransService;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.QrCodeUtils;
import com.selratro.virtualcard.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 虚拟卡信息获取类
 */
public class VirtualCard extends Result implements IVirtualCard {
    /**
     * Lazily created shared instance; volatile so other threads see it fully built under the
     * double-checked locking in getSingleton.
     */
    private static volatile VirtualCard singleton;

    private VirtualCard() {

    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock after creation, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    static VirtualCard getSingleton() {
        if (singleton == null) {
            synchronized (VirtualCard.class) {
                if (singleton == null) {
                    singleton = new VirtualCard();
                }
            }
        }
        return singleton;
    }

    @Override
    public void close() {
        // Clears the current card id held by the user singleton; no other state is reset here.
        User.getSingleton().setCurrentCardId(null);
    }

    @Override
    public Observable<MerInfo> decodeMerQrCode(final String qrCodeStr, String cardId) {
        Log.i("savelog", "decodeMerQrCode:" + qrCodeStr);
        // qrCodeStr must be non-null. A string of six characters or fewer has no body after the
        // head, so it is rejected before substring is called.
        if (qrCodeStr.length() <= 6) {
            return error("S004", "商户二维码不匹配");
        }
        // Splits off a fixed six-character head: "010010ABC" gives head "010010" and body "ABC",
        // and only the body is decrypted into the merchant id.
        String head = qrCodeStr.substring(0, 6);
        String qrCodeBody = qrCodeStr.substring(6);
        if (!head.equals("010010")) {
            return error("S004", "商户二维码不匹配");
        }
        String merId = QrCodeUtils.Decrypt(qrCodeBody);
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        ScanMerInitRequest request = new ScanMerInitRequest();
        request.setExtUserId(paramsUtils.getExtUserId());
        request.setMerId(merId);
        // The request runs on the IO scheduler while the mapping below and any subscriber
        // callbacks run on the Android main thread.
        return ITransService.INSTANCE.scanMerInit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ScanMerInitResponse, MerInfo>() {
                    @Override
                    public MerInfo apply(@io.reactivex.annotations.NonNull ScanMerInitResponse responseEntity) throws Exception {
                        MerInfo merInfo = new MerInfo();
                        merInfo.setRetCode(responseEntity.getRetCode());
                        // Token, name, id and address are copied only on "0000"; on any other code
                        // the MerInfo carries just the return code and success false.
                        if (responseEntity.getRetCode().equals("0000")) {
                            merInfo.setToken(responseEntity.getData().getToken());
                            merInfo.setMerName(responseEntity.getData().getMerName());
                            merInfo.setMerId(responseEntity.getData().getMerId());
                            merInfo.setMerAddress(responseEntity.getData().getMerAddress());
                            merInfo.setSuccess(true);
                        } else {
                            merInfo.setSuccess(false);
                        }
                        return merInfo;
                    }
                });
    }

    @Override
    public MacResult merCodePayInit(String cardId, String payNo) {
        MacResult macResult = new MacResult();
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String userCardKey = paramsUtils.getExtUserId() + "_" + cardId;
        String idPath = FileUtils.getStorePath(paramsUtils.getContext()) +
                File.separator + userCardKey + ".pack";

        SE se = SDKUser.getUserSe();
        // Without a user SE no signature can be made, so the result reports failure with no MAC
        // and no return code.
        if (se == null) {
            macResult.setSuccess(false);
            return macResult;
        }
        // The same timestamp string is passed into the signature, so a verifier needs this exact
        // value to check the MAC.
        String timeDate = TimeUtils.getChinaTime();
        String mac = null;
        try {
            // Signing failures are caught and turned into success false, so callers must test
            // isSuccess before reading the MAC.
            mac = se.tradeSignData(idPath, cardId, Integer.parseInt(payNo), TradeEnum.CARD_CHECK, "000000000000", timeDate);
            macResult.setMac(mac);
            macResult.setSuccess(true);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            macResult.setSuccess(false);
        }
        return macResult;
    }

    /**
     * Returns the credential string for a card, or null when no database row matches the card id,
     * the row lacks an aid or ccksId, no user SE exists, or credential generation throws.
     */
    private String getCardCheckData(String cardId) {
        Log.i("savelog", "do getCardCheckData funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String userCardKey = paramsUtils.getExtUserId() + "_" + cardId;
        Context context = paramsUtils.getContext();
        String idPath = FileUtils.getStorePath(context) + File.separator + userCardKey + ".pack";
        // The ".vc" file sits beside the ".pack" key file under the same user-and-card key and is
        // passed to credential generation with it.
        String vcPath = FileUtils.getStorePath(context) + File.separator + userCardKey + ".vc";
        List<VirtualCardBean> list = DatabaseHelper.getDaoInstant().getVirtualCardBeanDao().queryBuilder().where(VirtualCardBeanDao.Properties.VcardId.eq(cardId)).list();
        if (list != null) {
            Log.i("savelog", "list size:" + list.size());
        } else {
            Log.i("savelog", "list is null");
        }
        String qrCodeStr = null;
        if (list != null && list.size() > 0) {
            // If several rows share the card id, only the first one returned by the query is used.
            VirtualCardBean virtualCardBean = list.get(0);
            String aid = virtualCardBean.getAid();
            String ccksId = virtualCardBean.getCcksId();
            if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)) {
                Log.i("savelog", "aid or ccksId is null");
            } else {
                try {
                    SE se = SDKUser.getUserSe();
                    if (se == null) {
                        return null;
                    }
                    Log.i("savelog", "idPath:" + idPath);
                    Log.i("savelog", "logPath:" + FileUtils.getLogPath(context));
                    Log.i("savelog", "qrHead:" + "021000");
                    Log.i("savelog", "aid:" + aid);
                    Log.i("savelog", "ccksId:" + ccksId);
                    // The same user SE is passed in both SE argument positions, with "021000" as
                    // the QR head bytes.
                    qrCodeStr = LegacyCredentialsOperatorFactory.create().generateCredential(
                            Standards.CCKS, aid, "021000".getBytes(), se, se, ccksId, vcPath, idPath, FileUtils.getLogPath(context)
                    );
                } catch (LegacySecurityLibException e) {
                    Log.i("savelog", "getCardCheckData SoftCredentialsException");
                    e.printStackTrace();
                }
            }
        }
        return qrCodeStr;
    }

    @Override
    public Observable<QrCodeResult> qrCodePayInit(final String cardId) {
        Log.i("savelog", "do qrCodePayInit funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        Context context = paramsUtils.getContext();
        Log.i("savelog", "do qrCodePayInit database");
        // Nothing runs until subscription, and no scheduler is set, so the database lookup and
        // credential generation run on the subscribing thread.
        return Observable.create(new ObservableOnSubscribe<QrCodeResult>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<QrCodeResult> e) throws Exception {
                QrCodeResult result = new QrCodeResult();
                String qrCodeStr = getCardCheckData(cardId);
                // An empty or null credential is reported as retCode "S006"; the Observable emits
                // a single result rather than an error in either case.
                if (TextUtils.isEmpty(qrCodeStr)) {
                    result.setSuccess(false);
                    result.setRetCode("S006");
                } else {
                    result.setSuccess(true);
                    result.setRetCode("0000");
                    result.setQrCodeStr(qrCodeStr);
                }
                e.onNext(result);
            }
        });
    }

    @Override
    public MacResult rechargeInit(String cardId, String payNo) {
        MacResult macResult = new MacResult();
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String userCardKey = paramsUtils.getExtUserId() + "_" + cardId;
        String idPath = FileUtils.getStorePath(paramsUtils.getContext()) +
                File.separator + userCardKey + ".pack";

        // No user SE means success false with no MAC.
        SE se = SDKUser.getUserSe();
        if (se == null) {
            macResult.setSuccess(false);
            return macResult;
        }
        String timeDate = TimeUtils.getChinaTime();
        String mac = null;
        try {
            mac = se.tradeSignData(idPath, cardId, Integer.parseInt(payNo), TradeEnum.CARD_CHECK, "000000000000", timeDate);
            macResult.setMac(mac);
            macResult.setSuccess(true);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            macResult.setSuccess(false);
        }
        return macResult;
    }

    @Override
    public Observable<QrCodeResult> refundInit(String oldOrderNo, String cardId) {
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String userCardKey = paramsUtils.getExtUserId() + "_" + cardId;
        String idPath = FileUtils.getStorePath(paramsUtils.getContext()) + File.separator + userCardKey + ".pack";
        String timeDate = TimeUtils.getChinaTime();
        SE se = SDKUser.getUserSe();
        if (se == null) {
            return error("S009", "用户se为空");
        }
        String mac;
        try {
            // Signs a CONSUMPTION trade with amount 0. If signing fails, the error reaches the
            // caller through onError and no refund request is sent.
            mac = se.tradeSignData(idPath, cardId, 0, TradeEnum.CONSUMPTION, "000000000000", timeDate);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            return Observable.error(securityLibExecption);
        }

        // The request carries the same timeDate that went into the MAC, plus the MAC as card info,
        // so the time and the signature stay consistent.
        RefundQrCodeRequest request = new RefundQrCodeRequest();
        request.setExtUserId(ParamsUtils.getInstance().getExtUserId());
        request.setOldExtOrderNo(oldOrderNo);
        request.setCardNo(cardId);
        request.setExtTradeTime(timeDate);
        request.setCardInfo(mac);
        // Unlike decodeMerQrCode there is no observeOn, so the mapping and subscriber callbacks
        // stay on the IO thread.
        return ITransService.INSTANCE.refundInit(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<RefundQrCodeResponse, QrCodeResult>() {
                    @Override
                    public QrCodeResult apply(@io.reactivex.annotations.NonNull RefundQrCodeResponse refundQrCodeResponse) throws Exception {
                        QrCodeResult result = new QrCodeResult();
                        result.setRetCode(refundQrCodeResponse.getRetCode());
                        // The refund QR code is taken from the response data only when the return
                        // code is "0000".
                        if (refundQrCodeResponse.getRetCode().equals("0000")) {
                            result.setSuccess(true);
                            result.setQrCodeStr(refundQrCodeResponse.getData().getQrCode());
                        } else {
                            result.setSuccess(false);
                        }
                        return result;
                    }
                });
    }

    @Override
    public MacResult touchPayInit(String cardId, String payNo) {
        MacResult macResult = new MacResult();
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String userCardKey = paramsUtils.getExtUserId() + "_" + cardId;
        String idPath = FileUtils.getStorePath(paramsUtils.getContext()) +
                File.separator + userCardKey + ".pack";

        SE se = SDKUser.getUserSe();
        if (se == null) {
            macResult.setSuccess(false);
            return macResult;
        }
        String timeDate = TimeUtils.getChinaTime();
        String mac = null;
        try {
            mac = se.tradeSignData(idPath, cardId, Integer.parseInt(payNo), TradeEnum.CARD_CHECK, "000000000000", timeDate);
            macResult.setMac(mac);
            macResult.setSuccess(true);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            macResult.setSuccess(false);
        }
        return macResult;
    }

    /**
     * Defers the failure to subscription time and delivers it as an SDKExpection carrying the
     * given code and message, typed to fit any Observable result.
     */
    private <T> Observable<T> error(final String code, final String msg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onError(new SDKExpection(code, msg));
            }
        });
    }
}
