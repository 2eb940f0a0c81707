/*
 * Unlike most request bodies here, it is keyed on a phone number rather than extUserId, plus an
 * order id. Both setters return this instance for chaining.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/payment/list (IUser.getPayInfo).
 */
public class ScanMerPaymentRequest extends JsonToString {
    private String phone;
    private String orderId;

    public String getPhone() {
        return phone;
    }

    public String getOrderId() {
        return orderId;
    }

    public ScanMerPaymentRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ScanMerPaymentRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
