/*
 * First step of a card purchase, carrying brand, branch, contract, product, outNumber and two
 * tokens. Its contractId, prdtId and payPwdPassToken are sent again in CardApplyConfirmRequest.
 * Setters return this for chaining.
 */
package com.selratro.qw.paysdk.http.request.cardapply;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Starts a card purchase; the bank sends an SMS code.
 */
public class CardApplySmsRequest extends BaseHttpRequest {
    private String brandId;
    private String brhId;
    private String contractId;
    private String outNumber;
    /**
     * Shares its name with fields in CardApplyConfirmRequest and FlashPayRequest2.
     */
    private String payPwdPassToken;
    private String prdtId;
    /**
     * rechargeToken appears only in this request.
     */
    private String rechargeToken;

    public CardApplySmsRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public CardApplySmsRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public CardApplySmsRequest setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public CardApplySmsRequest setOutNumber(String outNumber) {
        this.outNumber = outNumber;
        return this;
    }

    public CardApplySmsRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public CardApplySmsRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public CardApplySmsRequest setRechargeToken(String rechargeToken) {
        this.rechargeToken = rechargeToken;
        return this;
    }
}
