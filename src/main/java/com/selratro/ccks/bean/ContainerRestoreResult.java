/*
 * Mutable holder for a restore lookup: an int code, the restore bytes and a device id, set through
 * setters and read through getters with no checks.
 */
package com.selratro.ccks.bean;

/**
 * Result of AndroidVCFactory.findContainerRestoreSn: code 0 with the restore bytes and device id,
 * or -1.
 */
public class ContainerRestoreResult {
    private int code;
    /**
     * The array reference is stored and returned as given, so later changes by a caller show
     * through.
     */
    private byte[] bytes;
    private String deviceId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
