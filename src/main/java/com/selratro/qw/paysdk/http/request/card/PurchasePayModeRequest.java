/*
 * Holds five strings, brandId, brhId, cardId, prdtId and type, each null until its chained setter
 * is called. No field is derived from another, and no value is checked.
 */
package com.selratro.qw.paysdk.http.request.card;

public class PurchasePayModeRequest {
    private String brandId;
    private String brhId;
    private String cardId;
    private String prdtId;
    private String type;

    public String getBrandId() {
        return brandId;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public String getType() {
        return type;
    }

    public PurchasePayModeRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public PurchasePayModeRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public PurchasePayModeRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public PurchasePayModeRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    /**
     * type is free text here; any string, including null or an empty one, is stored and later
     * returned by getType unchanged.
     */
    public PurchasePayModeRequest setType(String type) {
        this.type = type;
        return this;
    }
}
