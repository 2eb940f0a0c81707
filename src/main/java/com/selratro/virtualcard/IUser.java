package com.selratro.virtualcard;

import android.app.Activity;
import android.nfc.Tag;

import io.reactivex.Observable;

import java.util.List;

/**
 * User-level calls. Every call returns Observable except startLiveDetect, which has no return value.
 * idAuth takes an NFC Tag and PIN bytes. queryCardInfo returns a list even though it takes a
 * single vcardId. disableDevice acts on a whole list of ids at once.
 */
public interface IUser {

    /**
     * 查询交易信息
     */
    Observable<List<PayInfo>> getPayInfo(String phone, String orderid);

    /**
     * 活体检测
     *
     * @param activity
     */
    void startLiveDetect(Activity activity);

    /**
     * 身份认证
     */
    Observable<AuthResult> idAuth(String sessionId, AuthData authData, Tag tag, byte[] nfcPIN);

    /**
     * 电子证书签发接口
     */
    Observable<Result> signCert();

    /**
     * 电子证书开卡
     *
     * @param certInfo 证书信息
     */
    Observable<ApplyCardResult> applyElectronicId(CertInfo certInfo);

    /**
     * @param certId 证书id
     */
    Observable<ApplyCardResult> getBackElectronicId(String certId);

    /**
     * 电子证书下载接口
     *
     * @param certId 证书id
     */
    Observable<VirtualCert> loadCert(String certId);

    /**
     * 添加卡
     * @param applyCard 申领卡参数
     */
    Observable<ApplyCardResult> applyCard(ApplyCard applyCard);


    /**
     * 查询卡列表
     */
    Observable<List<CardInfo>> queryCardList();

    /**
     * 下载卡
     * @param vcardId 卡片id
     */
    Observable<VirtualCard> loadCard(String vcardId);

    /**
     * @param vcardId 卡片id
     */
    Observable<ApplyCardResult> getBackCard(String vcardId);

    /**
     * 解码商户二维码
     * @param qrCode 二维码
     */
    Observable<MerInfo> decodeMerQrCode(String qrCode);

    /**
     * 查询电子证书列表
     */
    Observable<List<CertInfo>> queryCertInfoList();

    /**
     * 查询电子证书信息
     */
    Observable<CertInfo> queryCertInfo(String certId);

    /**
     * 查询卡信息
     */
    Observable<List<CardInfo>> queryCardInfo(String vcardId);

    /**
     * 批量禁用
     * @param ids 需要禁用的设备ID
     */
    Observable<Result> disableDevice (List<String> ids);

    /**
     * 获取设备信息
     */
    Observable<List<DeviceInfo>> queryDeviceInfo();

    /**
     * 查询订单信息
     * @param orderId 订单id
     */
    Observable<OrderInfo> queryOrderInfoById(String orderId);

}
