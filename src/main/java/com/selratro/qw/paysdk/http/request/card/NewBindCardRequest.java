/*
 * Holds brandId, brhId and orderSerial strings; each setter stores its value unchanged and returns
 * this, so all three can be set in one chained expression.
 */
package com.selratro.qw.paysdk.http.request.card;

public class NewBindCardRequest {
    private String brandId;
    private String brhId;
    private String orderSerial;

    public String getBrandId() {
        return this.brandId;
    }

    public String getBrhId() {
        return this.brhId;
    }

    public String getOrderSerial() {
        return this.orderSerial;
    }

    public NewBindCardRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public NewBindCardRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public NewBindCardRequest setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
        return this;
    }
}
