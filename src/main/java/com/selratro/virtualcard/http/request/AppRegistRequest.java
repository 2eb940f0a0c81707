/*
 * Holds eight strings describing an app and its device: app id and version, device id and name, OS
 * type and version, a timestamp and a valid code. Each setter stores its argument unchanged and
 * returns this, and all fields start as null.
 */
package com.selratro.virtualcard.http.request;

public class AppRegistRequest {
    private String appId;
    private String appVersion;
    private String deviceId;
    private String deviceName;
    private String osType;
    private String osVersion;
    private String timestamp;
    private String validCode;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * The timestamp is a String, so a numeric time such as 1000 must be passed as "1000"; its unit
     * and format are chosen by the caller, not here.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getValidCode() {
        return validCode;
    }

    public AppRegistRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AppRegistRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public AppRegistRequest setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AppRegistRequest setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public AppRegistRequest setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public AppRegistRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public AppRegistRequest setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Nothing in this class computes validCode from the other fields, so callers must set it
     * themselves.
     */
    public AppRegistRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }
}
