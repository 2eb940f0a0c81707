/*
 * Card check body with holder name, card number and ID number; these three fields are also sent in
 * both bind-card requests. Setters chain.
 */
package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Checks a bank card against its holder and ID number.
 */
public class BankVerifyRequest extends BaseHttpRequest {
    private String cardHolder;
    private String cardId;
    private String idCardNo;

    public BankVerifyRequest setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
        return this;
    }

    public BankVerifyRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public BankVerifyRequest setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
        return this;
    }
}
