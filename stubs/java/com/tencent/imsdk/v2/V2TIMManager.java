/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): the entry: login state and the managers.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_USERSIG = 70003;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private volatile String loginUser;
    private V2TIMSDKListener sdkListener;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    /**
     * All arguments except the listener are ignored, and true is always returned. Only
     * onKickedOffline is ever called on the listener, never onUserSigExpired, which the real SDK
     * sends.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.sdkListener = listener;
        return true;
    }

    /**
     * Any non-empty signature is accepted at once, with no server check as in the real SDK.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_USERSIG, "invalid user or signature");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    void received(String user, V2TIMMessage msg) {
        if (user.equals(loginUser)) {
            for (V2TIMAdvancedMsgListener listener : new ArrayList<>(MESSAGE_MANAGER.listeners)) {
                listener.onRecvNewMessage(msg);
            }
        }
    }

    void kicked() {
        if (loginUser != null) {
            loginUser = null;
            if (sdkListener != null) {
                sdkListener.onKickedOffline();
            }
        }
    }

    void loggedOut() {
        loginUser = null;
    }

    static List<V2TIMConversation> conversationsOfLoginUser() {
        String user = INSTANCE.loginUser;
        return user == null ? null : new ArrayList<>(IMServer.conversationsOf(user).values());
    }
}
