package com.selratro.qw.paysdk.http.request.pay;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Checks the pay password; a pass token comes back.
 */
public class VerifyPayPwdRequest extends BaseHttpRequest {
    private String payPwd;

    public VerifyPayPwdRequest setPayPwd(String payPwd) {
        this.payPwd = payPwd;
        return this;
    }
}
