/*
 * Carries one order's fields as strings next to the success flag and return code from Result.
 * User.queryOrderInfoById builds it by chaining the setters, and fills the fields only when the
 * server answers "0000" with data; otherwise every field stays null and only the code is set.
 */
package com.selratro.virtualcard;

/**
 * Order found by IUser.queryOrderInfoById. Amounts and times stay strings.
 */
public class OrderInfo extends Result {

    private String orderNo;
    private String merId;
    private String tradeTime;
    private String amount;
    private String extRequestTime;
    private String softCardNo;
    private String tradeStatus;
    private String tradeType;

    public String getOrderNo() {
        return orderNo;
    }

    public String getMerId() {
        return merId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * The amount is passed through as the server sent it; nothing here parses it or fixes its
     * unit.
     */
    public String getAmount() {
        return amount;
    }

    public String getExtRequestTime() {
        return extRequestTime;
    }

    public String getSoftCardNo() {
        return softCardNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Each setter returns this so all of them can be chained in one expression, as
     * User.queryOrderInfoById does.
     */
    public OrderInfo setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public OrderInfo setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public OrderInfo setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
        return this;
    }

    public OrderInfo setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public OrderInfo setExtRequestTime(String extRequestTime) {
        this.extRequestTime = extRequestTime;
        return this;
    }

    public OrderInfo setSoftCardNo(String softCardNo) {
        this.softCardNo = softCardNo;
        return this;
    }

    public OrderInfo setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
        return this;
    }

    public OrderInfo setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }
}
