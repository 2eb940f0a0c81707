package com.calleza.msjz.api.response;

/**
 * Reply of checkSmsCode: data holds the token that proves the code was checked.
 */
public class CheckSmsCodeResponse extends BaseResponse<CheckSmsCodeResponse.Data> {

    public static class Data {
        private String checkToken;

        public String getCheckToken() {
            return checkToken;
        }

        public void setCheckToken(String checkToken) {
            this.checkToken = checkToken;
        }
    }
}
