package com.selratro.qw.paysdk.http.response;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Head of every pay-service reply: retCode "0000" is success, retInfo the message to show.
 */
public class BaseHttpResponseHead extends JsonToString {
    public static final String SUCCESS = "0000";

    private String retCode;
    private String retInfo;

    public boolean isSuccessful() {
        return SUCCESS.equals(retCode);
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }
}
