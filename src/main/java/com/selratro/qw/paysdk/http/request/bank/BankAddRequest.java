/*
 * Body of the bind-card step. It carries the same holder, card, ID number, phone and isBind fields
 * as BankMobileRequest, plus orderId and smsCode. Each setter returns this for chaining, and
 * fields left unset stay null.
 */
package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * 绑卡: the verified card with its phone, SMS order id and code.
 */
public class BankAddRequest extends BaseHttpRequest {
    private String cardHolder;
    private String cardId;
    private String idCardNo;
    /**
     * Order id of the SMS step, sent together with smsCode.
     */
    private String orderId;
    private String mobile;
    private String smsCode;
    /**
     * A flag kept as text; its value is chosen by the caller.
     */
    private String isBind;

    public BankAddRequest setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
        return this;
    }

    public BankAddRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public BankAddRequest setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
        return this;
    }

    public BankAddRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BankAddRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public BankAddRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public BankAddRequest setIsBind(String isBind) {
        this.isBind = isBind;
        return this;
    }
}
