/*
 * Body naming one card by cardId; the setter returns this for chaining.
 */
package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Detail of one membership card.
 */
public class CardDetailRequest extends BaseHttpRequest {
    private String cardId;

    public CardDetailRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
