/*
 * Holds one bill record as string fields plus an offline flag. Every setter returns this, so a
 * record can be built in one chained expression such as new Bill().setOrderId(id).setAmount(amt).
 */
package com.selratro.qw.paysdk.entity;

public class Bill {
    //商品名称
    private String goodsName;
    //交易类型
    private String tradeType;
    //订单号
    private String orderId;
    //交易时间
    private String orderTime;
    //采购金额
    private String amount;
    // 收支标识
    private String direction;
    // 交易图片
    private String tradeImg;
    //交易单位：积分、次数、金额都是
    private String unit;
    //是否为离线账单
    private boolean offline;
    // 订单状态
    private String orderStatus;

    /**
     * Amounts and times are kept as the strings they were set with. Nothing here parses or checks
     * their format, so callers must convert them and handle null or malformed text.
     */
    public String getAmount() {
        return amount;
    }

    public String getDirection() {
        return direction;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTradeImg() {
        return tradeImg;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returns false until setOffline(true) is called, because a boolean field defaults to false.
     */
    public boolean isOffline() {
        return offline;
    }

    /**
     * Each setter stores the given value as is, null included, and returns this for chaining.
     */
    public Bill setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public Bill setDirection(String direction) {
        this.direction = direction;
        return this;
    }

    public Bill setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public Bill setOffline(boolean offline) {
        this.offline = offline;
        return this;
    }

    public Bill setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Bill setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public Bill setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public Bill setTradeImg(String tradeImg) {
        this.tradeImg = tradeImg;
        return this;
    }

    public Bill setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    public Bill setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
