/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): making, sending and reading messages.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /** Sends a message to another user (one-to-one chats only). */
    public void sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        // Unlike the real sendMessage, this takes no group, priority or push settings and has no
        // progress callback, and the receiver gets the message before this returns.
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMServer.send(user, receiver, message, true);
        callback.onSuccess(message);
    }

    /**
     * There is no lastMsg cursor here, so each call gives the newest count messages.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = IMServer.messages(user, userID);
        callback.onSuccess(new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size())));
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (IMServer.class) {
            V2TIMConversation conversation = IMServer.conversation(user, userID);
            conversation.messages.clear();
            conversation.unreadCount = 0;
        }
        callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user != null) {
            synchronized (IMServer.class) {
                IMServer.conversation(user, userID).unreadCount = 0;
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
