/*
 * Immutable carrier of the code kind, code text, uid and mac that CheckUtil factories build and
 * verifyAndGetCode consumes; uid and mac stay null for plain QR codes.
 */
package com.selratro.jzsy.utils;

public class CheckInfo {
    private CheckInfoType type;
    private String code;
    private String uid;
    private String mac;

    /**
     * Package-private, so instances come from the CheckUtil factory methods.
     */
    CheckInfo(CheckInfoType type, String code, String uid, String mac){
            this.type = type;
            this.code = code;
            this.uid = uid;
            this.mac = mac;
    }

    public String getCode() {
        return code;
    }

    public String getMac() {
        return mac;
    }

    public CheckInfoType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Selects which verification branch CheckUtil.verifyAndGetCode takes.
     */
    public enum CheckInfoType{
        QRCODE,
        RFID,
        ECC;
    }
}
