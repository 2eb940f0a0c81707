package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/qrcode/psScanMerInit: the user and the merchant id read from the merchant QR code.
 */
public class ScanMerInitRequest extends JsonToString {
    private String extUserId;
    private String merId;

    public String getExtUserId() {
        return extUserId;
    }

    public String getMerId() {
        return merId;
    }

    public ScanMerInitRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public ScanMerInitRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }
}
