/*
 * Carries four strings for a bank-payment confirmation: cardId, orderId, an SMS code and its
 * token. All setters return the same instance for chaining, and every field stays null until set,
 * with no checks on format or presence.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class BankPayConfirmRequest {
    private String cardId;
    private String orderId;
    private String smsCode;
    private String smsToken;

    public String getCardId() {
        return cardId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public BankPayConfirmRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public BankPayConfirmRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BankPayConfirmRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public BankPayConfirmRequest setSmsToken(String smsToken) {
        this.smsToken = smsToken;
        return this;
    }
}
