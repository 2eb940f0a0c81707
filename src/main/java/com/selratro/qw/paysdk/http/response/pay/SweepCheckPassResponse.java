/*
 * Response whose payload SweepCheckPass holds two strings, flag and passCheckToken, set through
 * void setters. flag is kept as text, so callers must compare it as a string, since no boolean
 * conversion happens here.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

public class SweepCheckPassResponse extends BaseResponse<SweepCheckPassResponse.SweepCheckPass> {

    public class SweepCheckPass {

        private String flag;
        private String passCheckToken;

        public String getFlag() {
            return flag;
        }

        public String getPassCheckToken() {
            return passCheckToken;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setPassCheckToken(String passCheckToken) {
            this.passCheckToken = passCheckToken;
        }
    }
}
