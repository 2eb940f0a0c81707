package com.selratro.virtualcard;

/**
 * Answer of qrCodePayInit and refundInit: the QR code text.
 */
public class QrCodeResult extends Result {

    private String qrCodeStr;

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }
}
