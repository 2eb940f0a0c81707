/*
 * Holds brhId, cardId, cardType and prdtId strings; every setter stores its argument unchanged and
 * returns this, so all four can be set in one chained expression.
 */
package com.selratro.qw.paysdk.http.request.card;

public class WithDrawalsGetRequest {
    private String brhId;
    private String cardId;
    private String cardType;
    private String prdtId;

    public String getBrhId() {
        return this.brhId;
    }

    public String getCardId() {
        return this.cardId;
    }

    /**
     * Returns null until setCardType is called, since no default card type is assigned.
     */
    public String getCardType() {
        return this.cardType;
    }

    public String getPrdtId() {
        return this.prdtId;
    }

    public WithDrawalsGetRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public WithDrawalsGetRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public WithDrawalsGetRequest setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public WithDrawalsGetRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }
}
