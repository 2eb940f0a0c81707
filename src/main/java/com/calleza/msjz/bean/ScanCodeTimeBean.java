/*
 * Holds two strings, a scan time and a scan message, with plain getters and setters; both stay
 * null until set.
 */
package com.calleza.msjz.bean;

public class ScanCodeTimeBean {
    private String scanTime;
    private String scanmessage;

    public String getScanTime() {
        return scanTime;
    }

    public String getScanmessage() {
        return scanmessage;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public void setScanmessage(String scanmessage) {
        this.scanmessage = scanmessage;
    }
}
