/*
 * Holds the five string fields of a soft-card payment, each stored and returned unchanged with no
 * validation.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class SoftCardPaymentRequest {
    private static final long serialVersionUID = 1402258622193413024L;

    /**
     * 卡ID
     */
    private String cardId;
    /**
     * 订单序号
     */
    private String orderId;
    /**
     * 支付密码
     */
    private String payPwdPassToken;
    private String paymentToken;
    private String terminalNo;

    public String getCardId() {
        return cardId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    /**
     * The first four setters return nothing, so they cannot be chained; only setTerminalNo returns
     * the instance, so in a chain it can be followed by exactly one of the other setters.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public SoftCardPaymentRequest setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
        return this;
    }

}
