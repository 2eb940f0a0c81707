/*
 * Holds the five strings the pay-service register call needs. Each setter stores its argument and
 * returns this same request, so a caller can write new
 * ServiceRegisterRequest().setPhone(phone).setAppId(appId) in one expression. The class has no
 * getters, and a field whose setter is never called stays null.
 */
package com.selratro.qw.paysdk.http.request.user;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Registers (or logs in) the app user at the pay service.
 */
public class ServiceRegisterRequest extends BaseHttpRequest {
    private String cuserId;
    private String extUserId;
    private String phone;
    private String pwd;
    private String appId;

    public ServiceRegisterRequest setCuserId(String cuserId) {
        this.cuserId = cuserId;
        return this;
    }

    public ServiceRegisterRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public ServiceRegisterRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ServiceRegisterRequest setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public ServiceRegisterRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
