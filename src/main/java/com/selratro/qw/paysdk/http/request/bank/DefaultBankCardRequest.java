package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Makes the bank card with this number the default.
 */
public class DefaultBankCardRequest extends BaseHttpRequest {
    private String cardId;

    public DefaultBankCardRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
