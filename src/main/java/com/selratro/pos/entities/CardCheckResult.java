package com.selratro.pos.entities;

/**
 * Answer of the encryption machine to a CardCheckInfo, exchanged as JSON through fastjson:
 * errorCode "00" means the check passed; mac carries the MAC it computed (MAC2 of a load).
 */
public class CardCheckResult {

    private String errorCode;
    private String mac;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
