/*
 * Response for ISMSService.checkValidCode: BaseResponse carries a CheckValidCode payload whose
 * single field, smsPassToken, is stored and returned unchanged by its setter and getter.
 */
package com.selratro.qw.paysdk.http.response.user;

import com.selratro.qw.paysdk.http.BaseResponse;

public class CheckValidCodeResponse extends BaseResponse<CheckValidCodeResponse.CheckValidCode> {

    public class CheckValidCode {
        private String smsPassToken;

        public String getSmsPassToken() {
            return smsPassToken;
        }

        public void setSmsPassToken(String smsPassToken) {
            this.smsPassToken = smsPassToken;
        }
    }

}
