/*
 * Pairs a message string with app, device, OS and user identifier strings: app id and version,
 * device id and name, OS type and version, and user id. Each setter stores its argument and
 * returns this. No field has a default, so any field left unset reads as null.
 */
package com.selratro.virtualcard.http.request;

public class UpdateLogRequest {
    private String appId;
    private String appVersion;
    private String deviceId;
    private String deviceName;
    private String message;
    private String osType;
    private String osVersion;
    private String userId;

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

    /**
     * The message is stored as given, with no length limit, trimming or escaping applied in this
     * class.
     */
    public String getMessage() {
        return message;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUserId() {
        return userId;
    }

    public UpdateLogRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public UpdateLogRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public UpdateLogRequest setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public UpdateLogRequest setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public UpdateLogRequest setMessage(String message) {
        this.message = message;
        return this;
    }

    public UpdateLogRequest setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public UpdateLogRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    /**
     * Returns this like every setter in this class, so a request can be built in one expression as
     * new UpdateLogRequest().setUserId(u).setMessage(m).
     */
    public UpdateLogRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
