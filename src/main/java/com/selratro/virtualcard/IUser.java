package com.selratro.virtualcard;

import android.app.Activity;
import android.nfc.Tag;

import e.a.l_2;

import java.util.List;

/**
 * User-level calls. Every call returns l_2 except startLiveDetect, which has no return value.
 * idAuth takes an NFC Tag and PIN bytes. queryCardInfo returns a list even though it takes a
 * single vcardId. disableDevice acts on a whole list of ids at once.
 */
public interface IUser {

    /**
     * 查询交易信息
     */
    l_2<List<PayInfo>> getPayInfo(String phone, String orderid);

    /**
     * 活体检测
     *
     * @param activity
     */
    void startLiveDetect(Activity activity);

    /**
     * 身份认证
     */
    l_2<AuthResult> idAuth(String sessionId, AuthData authData, Tag tag, byte[] nfcPIN);

    /**
     * 电子证书签发接口
     */
    l_2<Result> signCert();

    /**
     * 电子证书开卡
     *
     * @param certInfo 证书信息
     */
    l_2<ApplyCardResult> applyElectronicId(CertInfo certInfo);

    /**
     * @param certId 证书id
     */
    l_2<ApplyCardResult> getBackElectronicId(String certId);

    /**
     * 电子证书下载接口
     *
     * @param certId 证书id
     */
    l_2<VirtualCert> loadCert(String certId);

    /**
     * 添加卡
     * @param applyCard 申领卡参数
     */
    l_2<ApplyCardResult> applyCard(ApplyCard applyCard);


    /**
     * 查询卡列表
     */
    l_2<List<CardInfo>> queryCardList();

    /**
     * 下载卡
     * @param vcardId 卡片id
     */
    l_2<VirtualCard> loadCard(String vcardId);

    /**
     * @param vcardId 卡片id
     */
    l_2<ApplyCardResult> getBackCard(String vcardId);

    /**
     * 解码商户二维码
     * @param qrCode 二维码
     */
    l_2<MerInfo> decodeMerQrCode(String qrCode);

    /**
     * 查询电子证书列表
     */
    l_2<List<CertInfo>> queryCertInfoList();

    /**
     * 查询电子证书信息
     */
    l_2<CertInfo> queryCertInfo(String certId);

    /**
     * 查询卡信息
     */
    l_2<List<CardInfo>> queryCardInfo(String vcardId);

    /**
     * 批量禁用
     * @param ids 需要禁用的设备ID
     */
    l_2<Result> disableDevice (List<String> ids);

    /**
     * 获取设备信息
     */
    l_2<List<DeviceInfo>> queryDeviceInfo();

    /**
     * 查询订单信息
     * @param orderId 订单id
     */
    l_2<OrderInfo> queryOrderInfoById(String orderId);

}
