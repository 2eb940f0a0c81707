/*
 * Holds brandId and brhId strings, both null until set; the setters return this, so both can be
 * filled in one chained expression.
 */
package com.selratro.qw.paysdk.http.request.card;

public class NewCardDetailRequest {
    private String brandId;
    private String brhId;

    public String getBrandId() {
        return this.brandId;
    }

    public String getBrhId() {
        return this.brhId;
    }

    public NewCardDetailRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public NewCardDetailRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }
}
