/*
 * Response for ISMSService.sendValidCodeByUser, unlike sendValidCodeByName, which returns only
 * BaseHttpResponse. Its SendValidCodeByUser payload carries a userValidToken and a phone as plain
 * strings.
 */
package com.selratro.qw.paysdk.http.response.user;

import com.selratro.qw.paysdk.http.BaseResponse;

public class SendValidCodeByUserResponse extends BaseResponse<SendValidCodeByUserResponse.SendValidCodeByUser> {

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * response.
     */
    public class SendValidCodeByUser {
        private String userValidToken;
        private String phone;

        public String getPhone() {
            return phone;
        }

        public String getUserValidToken() {
            return userValidToken;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserValidToken(String userValidToken) {
            this.userValidToken = userValidToken;
        }
    }

}
