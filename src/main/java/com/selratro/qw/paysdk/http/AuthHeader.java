/*
 * Holds the authorization data that SEHttpUtil turns into a string, signs and sends on each
 * encrypted request. One shared instance is used: the private constructor fixes app id, channel,
 * version, app version and OS type. timeStamp, userCpkId and hashBody refresh the per-request
 * fields and return the instance, so they chain before toString.
 */
package com.selratro.qw.paysdk.http;

import com.selratro.ccks.SE;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.L;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.http.JsonToString;

public class AuthHeader extends JsonToString {
    private String appId;
    private String deviceId;
    private String version;
    private String channelId;
    private String timestamp;
    private String cpkid;
    private String hashBody;
    private String osType;
    private String appVersion;

    /**
     * Built eagerly at class load; every caller changes the same fields.
     */
    private static AuthHeader mInstance = new AuthHeader();

    private AuthHeader(){
        this.appId = "YOUR_APP_ID";
        this.channelId = "10001";
        this.version = "3.0";
        this.appVersion = "2.7.1";
        this.osType = "android";
    }

    public static AuthHeader getInstance(){
        return mInstance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AuthHeader hashBody(String hashBody) {
        this.hashBody = hashBody;
        return this;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The Shanghai-time stamp from HttpAccessConstant is followed by the text from
     * CommonUtils.getFixLenthString(6).
     */
    public AuthHeader timeStamp() {
        this.timestamp = HttpAccessConstant.GetNowTimeStamp()+ CommonUtils.getFixLenthString(6);
        return this;
    }

    /**
     * If no SE is available, cpkid keeps its previous value, which is null before any successful
     * lookup.
     */
    public AuthHeader userCpkId(){
        SE se = SDKUser.getUserSe();
        if(se!=null){
            cpkid = se.getCurrentId();
        }
        L.i("authheader","cpkid="+cpkid);
        return this;
    }
}
