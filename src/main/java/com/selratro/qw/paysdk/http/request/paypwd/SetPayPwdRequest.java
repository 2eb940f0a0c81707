/*
 * Body with the account's first pay password; the setter chains.
 */
package com.selratro.qw.paysdk.http.request.paypwd;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * First pay password of the account.
 */
public class SetPayPwdRequest extends BaseHttpRequest {
    private String payPwd;

    public SetPayPwdRequest setPayPwd(String payPwd) {
        this.payPwd = payPwd;
        return this;
    }
}
