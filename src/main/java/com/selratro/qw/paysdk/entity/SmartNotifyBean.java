/*
 * Holds one notification record about an order as plain data: an optional numeric id plus order
 * number, pay type, order and creation times, amount, merchant, user and direction, all kept as
 * strings with no parsing or checks. Values come in through one of three constructors or through
 * setters, most of which return the same object so calls can be chained.
 */
package com.selratro.qw.paysdk.entity;

public class SmartNotifyBean {

    private Long id;
    private String orderNum;
    private String payType;
    private String orderTime;
    private String createTime;
    private String amount;
    private String merchant;
    private String user;
    private String direction;

    /**
     * Leaves every field null, so callers fill it through the setters.
     */
    public SmartNotifyBean() {
    }

    /**
     * Fills the seven descriptive fields only; id and direction stay null until setId and
     * setDirection are called.
     */
    public SmartNotifyBean(String orderNum, String payType, String orderTime, String createTime, String amount, String merchant, String user) {
        this.orderNum = orderNum;
        this.payType = payType;
        this.orderTime = orderTime;
        this.createTime = createTime;
        this.amount = amount;
        this.merchant = merchant;
        this.user = user;
    }


    /**
     * Sets all nine fields at once, including id and direction.
     */
    public SmartNotifyBean(Long id, String orderNum, String payType, String orderTime, String createTime, String amount, String merchant, String user, String direction) {
        this.id = id;
        this.orderNum = orderNum;
        this.payType = payType;
        this.orderTime = orderTime;
        this.createTime = createTime;
        this.amount = amount;
        this.merchant = merchant;
        this.user = user;
        this.direction = direction;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns this so setters chain, for example new
     * SmartNotifyBean().setOrderNum(n).setAmount(a); amount stays a string, so no format or sign
     * is checked.
     */
    public SmartNotifyBean setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public SmartNotifyBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Returns void, unlike most setters here, so it must be its own statement rather than part of
     * a chain.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also returns void, so it ends any setter chain.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMerchant() {
        return merchant;
    }

    public SmartNotifyBean setMerchant(String merchant) {
        this.merchant = merchant;
        return this;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public SmartNotifyBean setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public SmartNotifyBean setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public SmartNotifyBean setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getUser() {
        return user;
    }

    public SmartNotifyBean setUser(String user) {
        this.user = user;
        return this;
    }
}
