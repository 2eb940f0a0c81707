/*
 * Carries an ID card number and a phone number on top of what BaseHttpRequest supplies. Both are
 * plain strings with no checks.
 */
package com.selratro.qw.paysdk.http.request.user;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

public class ConfirmUserInfoRequest extends BaseHttpRequest{

    private String identityNo;//身份证号码

    private String number;//手机号码

    public String getIdentityNo() {
        return identityNo;
    }

    public String getNumber() {
        return number;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
