/*
 * Types the response payload as BankAdd, which carries one reset-password token string. BankAdd is
 * non-static, so each instance needs an enclosing BankAddResponse.
 */
package com.selratro.qw.paysdk.http.response.bank;

import com.selratro.qw.paysdk.http.BaseHttpResponse;

public class BankAddResponse extends BaseHttpResponse<BankAddResponse.BankAdd> {

    public class BankAdd{
        private String resetPwdToken;

        public String getResetPwdToken() {
            return resetPwdToken;
        }

        public void setResetPwdToken(String resetPwdToken) {
            this.resetPwdToken = resetPwdToken;
        }
    }
}
