/*
 * Used for the login, sign-up and reset replies. The three strings arrive in the data part of
 * BaseResponse, and getData() returns this nested Data.
 */
package com.calleza.msjz.api.response;

/**
 * Reply of the login, sign-up and reset calls: the user id and its tokens.
 */
public class LoginResponse extends BaseResponse<LoginResponse.Data> {

    /**
     * Holds only plain strings with getters and setters. It does no checks, so any token is
     * whatever the reply held, or null when absent.
     */
    public static class Data {
        private String userId;
        private String token;
        /**
         * A second token kept apart from token. The two are never related or merged here.
         */
        private String grantToken;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getGrantToken() {
            return grantToken;
        }

        public void setGrantToken(String grantToken) {
            this.grantToken = grantToken;
        }
    }
}
