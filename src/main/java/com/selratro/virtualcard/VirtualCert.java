/*
 * Produces a certificate signature string for a stored card through credential generation. It uses
 * a per-user certificate key file together with the user's SE. The card's aid and ccksId come from
 * the same virtual card table that the card flows read, keyed by card id. getCertificateSign wraps
 * the lookup in an Observable and reports an empty result as retCode "S006".
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.expos.ccks.cretificate.pos.enums.Standards;
import com.selratro.expos.ccks.cretificate.pos.exceptions.LegacySecurityLibException;
import com.selratro.legacy.credentials.LegacyCredentialsOperatorFactory;
import com.selratro.virtualcard.bean.VirtualCardBean;
import com.selratro.virtualcard.bean.VirtualCardBeanDao;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.ParamsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

/**
 * 证书信息获取类
 */
public class VirtualCert extends Result implements IVirtualCert {
    /**
     * Shared instance, published through volatile double-checked locking in getSingleton.
     */
    private static volatile VirtualCert singleton;

    private VirtualCert() {

    }

    static VirtualCert getSingleton() {
        if (singleton == null) {
            synchronized (VirtualCert.class) {
                if (singleton == null) {
                    singleton = new VirtualCert();
                }
            }
        }
        return singleton;
    }

    @Override
    public void close() {
        // Clears only the current certificate id on the user singleton.
        User.getSingleton().setCurrentCertId(null);
    }

    // certType is not used; the QR head is always "A11100"
    private String getCardCheckData(String certType, String cardNo) {
        Log.i("savelog", "do getCardCheckData funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        String userCardKey = extUserId + "_" + cardNo;
        Context context = paramsUtils.getContext();
        String idPath = FileUtils.getStorePath(context) + File.separator + userCardKey + ".pack";
        String vcPath = FileUtils.getStorePath(context) + File.separator + userCardKey + ".vc";
        List<VirtualCardBean> list = DatabaseHelper.getDaoInstant().getVirtualCardBeanDao().queryBuilder().where(VirtualCardBeanDao.Properties.VcardId.eq(cardNo)).list();
        if (list != null) {
            Log.i("savelog", "list size:" + list.size());
        } else {
            Log.i("savelog", "list is null");
        }
        String qrCodeStr = null;
        if (list != null && list.size() > 0) {
            VirtualCardBean virtualCardBean = list.get(0);
            String aid = virtualCardBean.getAid();
            String ccksId = virtualCardBean.getCcksId();
            if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)) {
                Log.i("savelog", "aid or ccksId is null");
            } else {
                try {
                    // The certificate key file is per user, not per card: user "u1" gives
                    // "u1_cert.pack" regardless of the card number.
                    String certPath = FileUtils.getStorePath(context) + File.separator + extUserId + "_cert.pack";
                    SE certse = SDKUser.getUserSe();
                    if (certse == null) {
                        return null;
                    }
                    // A second SE is opened from the certificate file, using the user SE as its
                    // parent argument; the user SE and this SE then fill the two SE positions in
                    // credential generation.
                    SE se = AndroidSEFactory.createByPath(certPath, certse);
                    if (se == null) {
                        return null;
                    }
                    Log.i("savelog", "certPath:" + certPath);
                    Log.i("savelog", "idPath:" + idPath);
                    Log.i("savelog", "logPath:" + FileUtils.getLogPath(context));
                    Log.i("savelog", "qrHead:" + "A11100");
                    Log.i("savelog", "aid:" + aid);
                    Log.i("savelog", "ccksId:" + ccksId);
                    qrCodeStr = LegacyCredentialsOperatorFactory.create().generateCredential(
                            Standards.CCKS, aid, "A11100".getBytes(), certse, se, ccksId, vcPath, idPath, FileUtils.getLogPath(context)
                    );
                } catch (SecurityLibExecption e) {
                    e.printStackTrace();
                } catch (LegacySecurityLibException e) {
                    e.printStackTrace();
                }
            }
        }
        return qrCodeStr;
    }

    @Override
    public Observable<SignResult> getCertificateSign(final String certId, final String certType) {
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        Context context = paramsUtils.getContext();
        return Observable.create(new ObservableOnSubscribe<SignResult>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<SignResult> e) throws Exception {
                SignResult result = new SignResult();
                result.setSuccess(false);
                // certId is passed as the card number for the database lookup, and certType goes
                // into the unused first parameter.
                String certificateStr = getCardCheckData(certType, certId);
                // Success requires a non-empty signature string; otherwise the single emitted
                // result carries "S006".
                if (!TextUtils.isEmpty(certificateStr)) {
                    result.setCertificateSign(certificateStr);
                    result.setRetCode("0000");
                    result.setSuccess(true);
                } else {
                    result.setSuccess(false);
                    result.setRetCode("S006");
                }
                e.onNext(result);
            }
        });
    }
}
