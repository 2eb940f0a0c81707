/*
 * Holds the SDK session state for the whole process: the SDKUser, a User, and two loaded flags. In
 * the code shown, CCKSHelper sets sdkUser and devSELoaded after a successful SDK init. user and
 * userSELoaded are only stored and returned here. The fields are plain values with no locking.
 */
package com.selratro.qw.paysdk.sdk;

import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.User;

public class CCKSInstance {
    private static CCKSInstance instance;
    private SDKUser sdkUser;
    private User user;
    /**
     * Both flags start false, until a caller reports a successful load.
     */
    private boolean devSELoaded = false;
    private boolean userSELoaded = false;

    private CCKSInstance() {

    }

    /**
     * Lazy creation with double-checked locking, as in CCKSHelper.
     */
    public static CCKSInstance getInstance() {
        if (instance == null) {
            synchronized (CCKSInstance.class) {
                if (instance == null) {
                    instance = new CCKSInstance();
                }
            }
        }
        return instance;
    }

    public SDKUser getSdkUser() {
        return sdkUser;
    }

    public void setSdkUser(SDKUser sdkUser) {
        this.sdkUser = sdkUser;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isDevSELoaded() {
        return devSELoaded;
    }

    public void setDevSELoaded(boolean devSELoaded) {
        this.devSELoaded = devSELoaded;
    }

    public boolean isUserSELoaded() {
        return userSELoaded;
    }

    public void setUserSELoaded(boolean userSELoaded) {
        this.userSELoaded = userSELoaded;
    }
}
