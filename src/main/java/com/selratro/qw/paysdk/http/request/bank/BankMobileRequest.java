/*
 * Body of the SMS step before a card is bound; the same five fields later go into BankAddRequest
 * along with orderId and smsCode. Setters return this for chaining.
 */
package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Sends the bind-card SMS code to the phone kept by the bank.
 */
public class BankMobileRequest extends BaseHttpRequest {
    private String cardHolder;
    private String cardId;
    private String idCardNo;
    private String mobile;
    /**
     * A text flag, passed through as the caller sets it, matching BankAddRequest's isBind.
     */
    private String isBind;

    public BankMobileRequest setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
        return this;
    }

    public BankMobileRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public BankMobileRequest setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
        return this;
    }

    public BankMobileRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public BankMobileRequest setIsBind(String isBind) {
        this.isBind = isBind;
        return this;
    }
}
