package com.selratro.qw.paysdk.http.request.pay;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Pay ways a user has for a merchant and amount.
 */
public class PaymentListQueryRequest extends BaseHttpRequest {
    private String merId;
    private String amount;

    public PaymentListQueryRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public PaymentListQueryRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
