/*
 * Holds the three strings for updating a payment password: the new value and two tokens. Setters
 * return the instance for chaining and keep values as given; this class applies no hashing or
 * encoding, so the new password is stored and returned exactly as passed in.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class UpdatePayPwdMoreRequest {
    private static final long serialVersionUID = -4003148975641670641L;

    private String newPayPwd;
    private String resetPwdToken;
    private String smsPassToken;

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public String getResetPwdToken() {
        return resetPwdToken;
    }

    public String getSmsPassToken() {
        return smsPassToken;
    }

    public UpdatePayPwdMoreRequest setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
        return this;
    }

    public UpdatePayPwdMoreRequest setResetPwdToken(String resetPwdToken) {
        this.resetPwdToken = resetPwdToken;
        return this;
    }

    public UpdatePayPwdMoreRequest setSmsPassToken(String smsPassToken) {
        this.smsPassToken = smsPassToken;
        return this;
    }
}
