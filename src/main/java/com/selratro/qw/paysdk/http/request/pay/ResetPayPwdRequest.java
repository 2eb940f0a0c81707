/*
 * Body of a pay password reset, holding the new password and the reset token; setters chain.
 */
package com.selratro.qw.paysdk.http.request.pay;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Sets a new pay password after identity check.
 */
public class ResetPayPwdRequest extends BaseHttpRequest {
    private String newPayPwd;
    /**
     * Sent beside the new password; only this request carries it.
     */
    private String resetPwdToken;

    public ResetPayPwdRequest setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
        return this;
    }

    public ResetPayPwdRequest setResetPwdToken(String resetPwdToken) {
        this.resetPwdToken = resetPwdToken;
        return this;
    }
}
