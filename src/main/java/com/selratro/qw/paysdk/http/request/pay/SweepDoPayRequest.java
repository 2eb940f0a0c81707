/*
 * Describes one sweep payment as a mutable bean: ten scalar string fields plus a list of TransList
 * line items, each itself a chaining bean of four strings. Callers build the TransList entries,
 * collect them into a List and pass it to setTransList, then fill the scalar fields. Most setters
 * return this for chaining. No field is validated, and the tokens and amounts are stored exactly
 * as given.
 */
package com.selratro.qw.paysdk.http.request.pay;

import java.util.List;

public class SweepDoPayRequest {
    private static final long serialVersionUID = 7176865064210344116L;

    private String amount;
    private String cardId;
    private String disAmount;
    private String extOrderNo;
    private String merId;
    private String merUserId;
    private String notifyUrl;
    private String passCheckToken;
    private String payPwdPassToken;
    private String paymentToken;
    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getTransList, and null is kept as null rather than replaced by an empty list.
     */
    private List<TransList> transList;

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

    public String getMerUserId() {
        return merUserId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPassCheckToken() {
        return passCheckToken;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public List<TransList> getTransList() {
        return transList;
    }

    public SweepDoPayRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public SweepDoPayRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * This setter, like setExtOrderNo and setNotifyUrl, returns nothing, so each of them can only
     * end a chain or be called on its own.
     */
    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public void setExtOrderNo(String extOrderNo) {
        this.extOrderNo = extOrderNo;
    }

    public SweepDoPayRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public SweepDoPayRequest setMerUserId(String merUserId) {
        this.merUserId = merUserId;
        return this;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public SweepDoPayRequest setPassCheckToken(String passCheckToken) {
        this.passCheckToken = passCheckToken;
        return this;
    }

    public SweepDoPayRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public SweepDoPayRequest setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
        return this;
    }

    public SweepDoPayRequest setTransList(List<TransList> transList) {
        this.transList = transList;
        return this;
    }

    /**
     * One line item of the payment; being static, it can be created without an enclosing
     * SweepDoPayRequest, and its setters chain as in new TransList().setPayId(a).setTransNum(b).
     */
    public static class TransList {
        private String payId;
        private String prdtNo;
        /**
         * Amount and count are both text; nothing here checks that they agree with the outer
         * amount.
         */
        private String transAmount;
        private String transNum;

        public String getPayId() {
            return payId;
        }

        public String getPrdtNo() {
            return prdtNo;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getTransNum() {
            return transNum;
        }

        public TransList setPayId(String payId) {
            this.payId = payId;
            return this;
        }

        public TransList setPrdtNo(String prdtNo) {
            this.prdtNo = prdtNo;
            return this;
        }

        public TransList setTransAmount(String transAmount) {
            this.transAmount = transAmount;
            return this;
        }

        public TransList setTransNum(String transNum) {
            this.transNum = transNum;
            return this;
        }
    }
}
