/*
 * Keeps one shared set of session values: a Context, an external user id, a server list, and a
 * user id with its signature. Other code writes these through setters and reads them back through
 * getters. The single instance is created on the first getInstance call and reused afterwards. Any
 * value set in one place is therefore seen by every later caller until it is overwritten. Each
 * field stays null until it is set.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;

import com.selratro.virtualcard.http.ServerCcks;

import java.util.List;

public class ParamsUtils {

    /**
     * Stays null until the first getInstance call fills it; every later call returns this same
     * object.
     */
    private static ParamsUtils mParamsUtils = null;

    private Context context;
    private String extUserId;
    private List<ServerCcks> serverList;
    private String userCcksId;
    private String userCcksSign;

    private ParamsUtils(){}

    public static ParamsUtils getInstance(){
        if (mParamsUtils == null) {
            mParamsUtils = new ParamsUtils();
        }
        return mParamsUtils;
    }

    public Context getContext() {
        return context;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public List<ServerCcks> getServerList() {
        return serverList;
    }

    public String getUserCcksId() {
        return userCcksId;
    }

    public String getUserCcksSign() {
        return userCcksSign;
    }

    /**
     * Each setter returns this, so calls can be chained, as in
     * getInstance().setContext(c).setExtUserId(id).
     */
    public ParamsUtils setContext(Context context) {
        this.context = context;
        return this;
    }

    public ParamsUtils setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public ParamsUtils setServerList(List<ServerCcks> serverList) {
        this.serverList = serverList;
        return this;
    }

    public ParamsUtils setUserCcksId(String userCcksId) {
        this.userCcksId = userCcksId;
        return this;
    }

    public ParamsUtils setUserCcksSign(String userCcksSign) {
        this.userCcksSign = userCcksSign;
        return this;
    }
}
