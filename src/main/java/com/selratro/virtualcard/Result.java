package com.selratro.virtualcard;

/**
 * Outcome carried by the SDK's answers: success and the server's or SDK's return code.
 */
public class Result {

    private boolean success;
    private String retCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
