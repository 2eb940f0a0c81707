/*
 * Holds one string flag, sent unchanged and left null if the caller never sets it.
 */
package com.calleza.msjz.api.request;

/**
 * Body of userNewSign.
 */
public class UserSigRequest {
    private String userCenterFlag;

    public String getUserCenterFlag() {
        return userCenterFlag;
    }

    public void setUserCenterFlag(String userCenterFlag) {
        this.userCenterFlag = userCenterFlag;
    }
}
