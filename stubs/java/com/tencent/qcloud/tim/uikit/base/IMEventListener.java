/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): IM events a screen listens to.
 */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    /** The account logged in on another device. */
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
