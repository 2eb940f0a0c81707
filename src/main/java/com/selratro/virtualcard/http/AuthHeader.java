/*
 * Holds the fields of the X-APP-AUTHORIZATION request header in one shared, lazily created object.
 * HttpUtil overwrites cpkid, timestamp and hash_body for each request and sends and signs its
 * toString() output, while LogUpdateHelper reads the app and device fields back out. Setters
 * return the same object so calls can be chained.
 */
package com.selratro.virtualcard.http;

public class AuthHeader extends JsonToString{

    /**
     * cpkid
     */
    private String cpkid;


    /**
     * appId
     */
    private String appId;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * body
     */
    private String hash_body;

    /**
     * 用户外部id
     */
    private String extUserId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 手机操作系统类型
     */
    private String osType;

    /**
     * 手机操作系统版本
     */
    private String osVersion;

    /**
     * app版本号
     */
    private String appVersion;

    /**
     * The one shared instance: values set once, such as appId or deviceId, stay for every later
     * request, and each request's cpkid, timestamp and hash_body replace the previous ones.
     */
    private static AuthHeader instance;

    private AuthHeader(){}

    /**
     * Created on first call without any locking; HttpUtil's writes to it happen inside a block
     * synchronized on HttpUtil.class.
     */
    public static AuthHeader getInstance(){
        if(instance == null){
            instance = new AuthHeader();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCpkid() {
        return cpkid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public String getHash_body() {
        return hash_body;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public AuthHeader setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AuthHeader setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public AuthHeader setCpkid(String cpkid) {
        this.cpkid = cpkid;
        return this;
    }

    public AuthHeader setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AuthHeader setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public AuthHeader setHash_body(String hash_body) {
        this.hash_body = hash_body;
        return this;
    }

    public AuthHeader setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public AuthHeader setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public AuthHeader setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
