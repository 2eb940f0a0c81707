/*
 * Bundles a card ID and a prdtId as a two-field bean whose chaining setters store values
 * unchecked; both stay null until set.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class PaymentModeRequest {
    public PaymentModeRequest() {

    }

    private String cardId;

    private String prdtId;

    public String getCardId() {
        return cardId;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public PaymentModeRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public PaymentModeRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }
}
