/*
 * Gathers the five strings that a refund code request needs. Each setter returns this instance, so
 * the request can be built in one chain. Nothing is validated here, so a field left unset stays
 * null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/refund/qrCode: the original order, the card and the signed card info.
 */
public class RefundQrCodeRequest extends JsonToString {
    private String extUserId;
    /**
     * oldExtOrderNo names the original order being refunded, not a new order. extTradeTime is a
     * plain string whose format this class does not check.
     */
    private String oldExtOrderNo;
    private String cardNo;
    private String extTradeTime;
    /**
     * cardInfo is kept as an opaque string, exactly as it was set.
     */
    private String cardInfo;

    public String getExtUserId() {
        return extUserId;
    }

    public String getOldExtOrderNo() {
        return oldExtOrderNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getExtTradeTime() {
        return extTradeTime;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public RefundQrCodeRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public RefundQrCodeRequest setOldExtOrderNo(String oldExtOrderNo) {
        this.oldExtOrderNo = oldExtOrderNo;
        return this;
    }

    public RefundQrCodeRequest setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public RefundQrCodeRequest setExtTradeTime(String extTradeTime) {
        this.extTradeTime = extTradeTime;
        return this;
    }

    public RefundQrCodeRequest setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
        return this;
    }
}
