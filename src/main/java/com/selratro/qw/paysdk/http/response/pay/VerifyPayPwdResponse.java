/*
 * Response whose payload VerifyPay carries one string, payPwdPassToken, exposed through a getter
 * and a void setter with no checking.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

public class VerifyPayPwdResponse extends BaseResponse<VerifyPayPwdResponse.VerifyPay> {

    /**
     * Non-static inner class, created only through an enclosing VerifyPayPwdResponse.
     */
    public class VerifyPay {

        private String payPwdPassToken;

        public String getPayPwdPassToken() {
            return payPwdPassToken;
        }

        public void setPayPwdPassToken(String payPwdPassToken) {
            this.payPwdPassToken = payPwdPassToken;
        }
    }
}
