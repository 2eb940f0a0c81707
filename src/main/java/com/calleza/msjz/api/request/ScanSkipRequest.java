/*
 * Plain holder for one scanned code and the user who scanned it, filled through setters and sent
 * as the request body. Nothing here checks the values.
 */
package com.calleza.msjz.api.request;

/**
 * Body of scanSkip: the scanned code and who scanned it.
 */
public class ScanSkipRequest {
    /**
     * An int, so it defaults to 0 when the caller never sets it, while every string field defaults
     * to null.
     */
    private int language;
    /**
     * qrCode and qrCodeId are separate strings. Setting one never sets the other, so the caller
     * fills each one it needs.
     */
    private String qrCode;
    private String qrCodeId;
    private String scanType;
    private String uid;
    private String userName;

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
