/*
 * Pairs the user id with an order number to look up one order. Both setters return this instance
 * for chaining, and neither checks its argument, so unset values stay null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/order/info.
 */
public class QueryOrderInfoRequest extends JsonToString {
    private String extUserId;
    private String orderNo;

    public String getExtUserId() {
        return extUserId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public QueryOrderInfoRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public QueryOrderInfoRequest setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }
}
