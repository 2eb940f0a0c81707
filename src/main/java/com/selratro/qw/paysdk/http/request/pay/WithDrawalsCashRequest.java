/*
 * Gathers the thirteen string fields of a cash withdrawal, covering account and card details,
 * amount, fee, credentials and the withdrawal method. Every setter stores its argument unchanged
 * and returns the same instance, so a request can be built in one chained expression and read back
 * through the matching getters. Nothing checks that fields are present, consistent or well formed.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class WithDrawalsCashRequest {
    private String accountType;// 账户类型

    /**
     * Amount and fee are separate strings; nothing here adds, subtracts or compares them, so any
     * total must be worked out by the caller.
     */
    private String bankAmount; // 取现金额

    private String bankId;// 银行代码

    private String brhId; // 银行机构

    private String cardId;//银行账号

    private String cardType;// 卡类型

    /**
     * Held as plain text in memory and returned unchanged by its getter.
     */
    private String hardCardPassword;// 硬卡支取密码

    /**
     * The class keeps whatever length it is given; it does not cut the value down to four
     * characters.
     */
    private String inNumber; // 入账账号后四位

    private String mac2;

    private String payPwdPassToken; // 支付密码

    private String prdtId; // 产品ID

    private String txnFee;// 手续费

    private String withDrawWay; // 支取方式

    public String getAccountType() {
        return accountType;
    }

    public String getBankAmount() {
        return bankAmount;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getHardCardPassword() {
        return hardCardPassword;
    }

    public String getInNumber() {
        return inNumber;
    }

    public String getMac2() {
        return mac2;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public String getTxnFee() {
        return txnFee;
    }

    public String getWithDrawWay() {
        return withDrawWay;
    }

    public WithDrawalsCashRequest setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public WithDrawalsCashRequest setBankAmount(String bankAmount) {
        this.bankAmount = bankAmount;
        return this;
    }

    public WithDrawalsCashRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public WithDrawalsCashRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public WithDrawalsCashRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public WithDrawalsCashRequest setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public WithDrawalsCashRequest setHardCardPassword(String hardCardPassword) {
        this.hardCardPassword = hardCardPassword;
        return this;
    }

    public WithDrawalsCashRequest setInNumber(String inNumber) {
        this.inNumber = inNumber;
        return this;
    }

    public WithDrawalsCashRequest setMac2(String mac2) {
        this.mac2 = mac2;
        return this;
    }

    public WithDrawalsCashRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public WithDrawalsCashRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public WithDrawalsCashRequest setTxnFee(String txnFee) {
        this.txnFee = txnFee;
        return this;
    }

    /**
     * Like every setter in this class it returns this, so it can either continue or close a chain.
     */
    public WithDrawalsCashRequest setWithDrawWay(String withDrawWay) {
        this.withDrawWay = withDrawWay;
        return this;
    }

}
