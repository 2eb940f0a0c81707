package com.calleza.msjz.api.headers;

import com.google.gson.Gson;

/**
 * The X-APP-AUTH header of the app's services: who calls (app, user, device, version), when, and
 * the hash of the body. toString gives it as JSON, which is also the text that is signed.
 */
public class AuthHeader {
    private String appid;
    private String appId;
    private String userid;
    private String pdacode;
    private String appversion;
    private String timestamp;
    private String hashbody;

    public AuthHeader setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public AuthHeader setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AuthHeader setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public AuthHeader setPdacode(String pdacode) {
        this.pdacode = pdacode;
        return this;
    }

    public AuthHeader setAppversion(String appversion) {
        this.appversion = appversion;
        return this;
    }

    public AuthHeader setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public AuthHeader setHashbody(String hashbody) {
        this.hashbody = hashbody;
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
