/*
 * Serializable pair of the SDK's current id and device serial, returned by initSE to page script.
 */
package com.calleza.msjz.seapi.entity;

import android.os.Parcel;

import java.io.Serializable;

public class SeUserInfo implements Serializable {
    private String ccksId;
    private String deviceId;

    public SeUserInfo() {
    }

    public SeUserInfo(String ccksId, String deviceId) {
        this.ccksId = ccksId;
        this.deviceId = deviceId;
    }

    public String getCcksId() {
        return ccksId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setCcksId(String ccksId) {
        this.ccksId = ccksId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

        /**
         * Reads ccksId before deviceId; anything filling a Parcel for this constructor must write
         * them in that order.
         */
        protected SeUserInfo(Parcel in) {
            ccksId = in.readString();
            deviceId = in.readString();
        }



}
