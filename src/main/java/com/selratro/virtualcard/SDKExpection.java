package com.selratro.virtualcard;

/**
 * Error delivered through onError by the SDK's Observables, with the SDK's error code.
 */
public class SDKExpection extends Exception {

    private final String errCode;

    public SDKExpection(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
