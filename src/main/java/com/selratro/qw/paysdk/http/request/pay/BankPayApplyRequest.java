/*
 * Holds the ten string fields of a bank-card payment application as a mutable bean, with one
 * getter and one setter per field and no validation, parsing or defaults beyond null. Callers fill
 * it through the setters, most of which return the same instance so calls can be chained, and read
 * it back through the getters. Nothing here checks that required fields are present.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class BankPayApplyRequest {
    /**
     * Kept as text rather than a number, so any format or scale the receiving side expects must
     * already be applied by the caller.
     */
    private String amount;
    private String cardId;
    private String disAmount;
    private String extOrderNo;
    private String merId;
    private String merName;
    private String notifyUrl;
    private String payPwdPassToken;
    private String transToken;
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public String getExtOrderNo() {
        return extOrderNo;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public String getTransToken() {
        return transToken;
    }

    public String getType() {
        return type;
    }

    public BankPayApplyRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public BankPayApplyRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public BankPayApplyRequest setDisAmount(String disAmount) {
        this.disAmount = disAmount;
        return this;
    }

    /**
     * Unlike most setters here it returns nothing, so in a chain such as
     * setCardId(a).setExtOrderNo(b) it can only come last.
     */
    public void setExtOrderNo(String extOrderNo) {
        this.extOrderNo = extOrderNo;
    }

    public BankPayApplyRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public BankPayApplyRequest setMerName(String merName) {
        this.merName = merName;
        return this;
    }

    /**
     * Also returns nothing, so it too must end a chain or be called on its own.
     */
    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public BankPayApplyRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public BankPayApplyRequest setTransToken(String transToken) {
        this.transToken = transToken;
        return this;
    }

    public BankPayApplyRequest setType(String type) {
        this.type = type;
        return this;
    }

}
