/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): messages that arrive for the logged-in user.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
