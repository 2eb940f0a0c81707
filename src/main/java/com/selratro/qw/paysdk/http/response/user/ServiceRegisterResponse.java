/*
 * Pay-service account data sits in a non-static inner class with seven string fields and read-only
 * getters. Status values are text, not numbers, so compare them as "0".equals(getAuth_status()),
 * which also returns false instead of throwing when the field was never set.
 */
package com.selratro.qw.paysdk.http.response.user;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Pay-service account: token, bind-card and pay-password status ("0" not yet).
 */
public class ServiceRegisterResponse extends BaseResponse<ServiceRegisterResponse.ServiceRegister> {

    public class ServiceRegister {
        private String loginToken;
        private String auth_status;
        private String paypwd_status;
        private String user_name;
        private String real_name;
        private String user_id;
        private String card_no;

        public String getLoginToken() {
            return loginToken;
        }

        public String getAuth_status() {
            return auth_status;
        }

        public String getPaypwd_status() {
            return paypwd_status;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
