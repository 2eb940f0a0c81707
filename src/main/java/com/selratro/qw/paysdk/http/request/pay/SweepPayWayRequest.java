/*
 * Groups three strings, a card ID, checkData and merId, for a sweep pay-way query. Each setter
 * stores its value unchanged and returns the same instance, so all three can be set in one chained
 * expression.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class SweepPayWayRequest {
    private static final long serialVersionUID = -4515185128966250084L;

    private String cardId;
    private String checkData;
    private String merId;

    public String getCardId() {
        return cardId;
    }

    public String getCheckData() {
        return checkData;
    }

    public String getMerId() {
        return merId;
    }

    public SweepPayWayRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public SweepPayWayRequest setCheckData(String checkData) {
        this.checkData = checkData;
        return this;
    }

    public SweepPayWayRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }
}
