/*
 * Holds just appId and appVersion strings; both setters return this, and either getter returns
 * null until its setter has run.
 */
package com.selratro.virtualcard.http.request;

public class GetServerCcksIdRequest {
    private String appId;
    private String appVersion;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public GetServerCcksIdRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public GetServerCcksIdRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }
}
