/*
 * Second step of a card purchase. It repeats contractId, prdtId and payPwdPassToken from
 * CardApplySmsRequest and adds orderId, token and the SMS code. FlashPayRequest2 carries the same
 * fields plus cardCheckData. Setters chain, and fields left unset stay null.
 */
package com.selratro.qw.paysdk.http.request.cardapply;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Confirms a card purchase with the SMS code.
 */
public class CardApplyConfirmRequest extends BaseHttpRequest {
    private String contractId;
    private String orderId;
    private String payPwdPassToken;
    private String prdtId;
    /**
     * The code the user typed from the SMS.
     */
    private String smsCode;
    private String token;

    public CardApplyConfirmRequest setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public CardApplyConfirmRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public CardApplyConfirmRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public CardApplyConfirmRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public CardApplyConfirmRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public CardApplyConfirmRequest setToken(String token) {
        this.token = token;
        return this;
    }
}
