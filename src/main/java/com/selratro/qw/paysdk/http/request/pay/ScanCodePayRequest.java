/*
 * Wraps a single scanned QR code string; the setter stores it as given and returns the instance
 * for chaining.
 */
package com.selratro.qw.paysdk.http.request.pay;

public class ScanCodePayRequest {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public ScanCodePayRequest setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }
}
