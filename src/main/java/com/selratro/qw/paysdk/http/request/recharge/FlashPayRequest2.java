/*
 * Confirmation body of a recharge. Its fields are those of CardApplyConfirmRequest plus
 * cardCheckData. Every setter returns this, so the request can be filled in one chain, and fields
 * left unset stay null.
 */
package com.selratro.qw.paysdk.http.request.recharge;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Confirms a recharge with the SMS code and the soft card check data.
 */
public class FlashPayRequest2 extends BaseHttpRequest {
    private String prdtId;
    private String contractId;
    private String smsCode;
    /**
     * The only field that sets it apart from CardApplyConfirmRequest.
     */
    private String cardCheckData;
    private String orderId;
    private String token;
    /**
     * Same name as in both card purchase requests.
     */
    private String payPwdPassToken;

    public FlashPayRequest2 setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public FlashPayRequest2 setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public FlashPayRequest2 setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public FlashPayRequest2 setCardCheckData(String cardCheckData) {
        this.cardCheckData = cardCheckData;
        return this;
    }

    public FlashPayRequest2 setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public FlashPayRequest2 setToken(String token) {
        this.token = token;
        return this;
    }

    public FlashPayRequest2 setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }
}
