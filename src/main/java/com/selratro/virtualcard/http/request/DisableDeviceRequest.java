/*
 * Wraps one list of device ids. The setter keeps the list it is passed rather than a copy, so
 * later changes to that list show through getDeviceIds.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

import java.util.List;

/**
 * Body of tsm/sdk/user/deviceInfo/disabled: the devices to disable.
 */
public class DisableDeviceRequest extends JsonToString {
    private List<String> deviceIds;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public DisableDeviceRequest setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
        return this;
    }
}
