/*
 * Adds a contractId and a payPwdPassToken string on top of BaseHttpRequest; both setters return
 * this, so the two values can be set in one chained expression.
 */
package com.selratro.qw.paysdk.http.request.bank;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * 解除绑卡合约
 */
public class BankRemoveRequest extends BaseHttpRequest {
    /**
     * Used only by Java serialization, and only takes effect if a superclass makes this type
     * Serializable; changing it stops older serialized instances from being read.
     */
    private static final long serialVersionUID = -2976681385433016847L;
    private String contractId;

    private String payPwdPassToken;

    public String getContractId() {
        return this.contractId;
    }

    public String getPayPwdPassToken() {
        return this.payPwdPassToken;
    }

    public BankRemoveRequest setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public BankRemoveRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }
}
