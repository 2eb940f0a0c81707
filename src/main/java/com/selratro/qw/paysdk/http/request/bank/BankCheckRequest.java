/*
 * Adds bankId, cardId, orderId and smsCode strings on top of whatever BaseHttpRequest supplies;
 * each setter stores its argument unchanged and returns this for chaining.
 */
package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

public class BankCheckRequest extends BaseHttpRequest {
    private String bankId;
    private String cardId;
    private String orderId;
    private String smsCode;

    public String getBankId() {
        return this.bankId;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns null if setSmsCode was never called, since no default is assigned.
     */
    public String getSmsCode() {
        return this.smsCode;
    }

    public BankCheckRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public BankCheckRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public BankCheckRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Stores the code as text, so a code such as "012345" keeps its leading zero.
     */
    public BankCheckRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }
}
