package com.selratro.virtualcard;

import io.reactivex.Observable;

/**
 * rechargeInit, touchPayInit and merCodePayInit return MacResult directly rather than through Observable.
 * Every amount is passed as a String.
 */
public interface IVirtualCard {
    /**
     * 充值计算Mac1
     * @param vcardId  卡vcardId
     * @param amount 金额
     */
    MacResult rechargeInit(String vcardId, String amount);

    /**
     * 接触支付计算Mac1
     * @param vcardId  卡vcardId
     * @param amount 金额
     */
    MacResult touchPayInit(String vcardId, String amount);

    /**
     * 二维码初始化
     * @param vcardId  支持二维码支付的卡vcardId
     */
    Observable<QrCodeResult> qrCodePayInit(String vcardId);


    /**
     * 解码交易二维码
     * @param qrCode  二维码
     * @param vcardId  支持二维码支付的卡vcardId
     * @return 商户信息
     */
    Observable<MerInfo> decodeMerQrCode(String qrCode, String vcardId);

    /**
     * 二维码支付计算mac1
     * @param vcardId  支持二维码支付的卡vcardId
     * @param amount 交易金额
     */
    MacResult merCodePayInit(String vcardId, String amount);

    /**
     * 退货
     * @param vcardId
     * @param amount
     */
    Observable<QrCodeResult> refundInit(String vcardId, String amount);

    void close();
}
