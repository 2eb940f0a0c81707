/*
 * Plain holder for four string fields, set one by one before the object is sent as the request
 * body. Nothing here checks or fills in defaults, so a field the caller never sets stays null.
 */
package com.calleza.msjz.api.request;

/**
 * Body of appCheckUpdate: which app, channel, OS and version asks for news.
 */
public class AppCheckUpdateRequest {
    private String appId;
    private String channelId;
    private String osType;
    /**
     * Kept as a string, so the version is sent exactly as the caller wrote it and never parsed or
     * compared here.
     */
    private String version;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
