/*
 * Holds a device's id, name, OS type and OS version as strings, with getters only; success and the
 * return code come from Result.
 */
package com.selratro.virtualcard;

/**
 * One of the user's devices, from IUser.queryDeviceInfo.
 */
public class DeviceInfo extends Result {

    private String deviceId;
    private String deviceName;
    private String osType;
    private String osVersion;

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
}
