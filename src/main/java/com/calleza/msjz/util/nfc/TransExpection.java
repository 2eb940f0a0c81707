package com.calleza.msjz.util.nfc;

/**
 * Error delivered through onError, with its error code.
 */
public class TransExpection extends Exception {

    private final String errCode;

    public TransExpection(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
