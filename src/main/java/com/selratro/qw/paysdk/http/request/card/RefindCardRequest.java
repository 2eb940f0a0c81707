/*
 * Holds one cardId string, which is set through a setter that returns this and is read back by
 * getCardId.
 */
package com.selratro.qw.paysdk.http.request.card;

public class RefindCardRequest {
    private static final long serialVersionUID = 2292138788172095782L;
    private String cardId;

    public String getCardId() {
        return this.cardId;
    }

    public RefindCardRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
