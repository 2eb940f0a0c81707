package com.calleza.msjz.api.response;

/**
 * Reply of userNewSign: code "200" with the IM user signature as data; "401"/"403" when the login is gone.
 */
public class UserSigNewResponse {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
