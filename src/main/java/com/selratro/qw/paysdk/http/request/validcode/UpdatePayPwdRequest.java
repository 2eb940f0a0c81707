/*
 * Carries the new pay password together with the pass token from the earlier check of the old one.
 * Both setters return the request for chaining, and an unset field stays null.
 */
package com.selratro.qw.paysdk.http.request.validcode;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Changes the pay password after the old one was checked.
 */
public class UpdatePayPwdRequest extends BaseHttpRequest {
    private String newPayPwd;
    private String payPwdPassToken;

    public UpdatePayPwdRequest setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
        return this;
    }

    public UpdatePayPwdRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }
}
