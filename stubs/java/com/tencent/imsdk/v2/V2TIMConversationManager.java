/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): the logged-in user's conversations.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /**
     * Here nextSeq is only an index into the conversations in the order they were first made, and
     * pinned ones are not moved ahead; the real SDK orders the list by recent activity.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = V2TIMManager.conversationsOfLoginUser();
        if (all == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (IMServer.class) {
            for (V2TIMConversation c : new ArrayList<>(IMServer.conversationsOf(user).values())) {
                if (c.getConversationID().equals(conversationID)) {
                    IMServer.conversationsOf(user).remove(c.getUserID());
                }
            }
        }
        callback.onSuccess();
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        List<V2TIMConversation> all = V2TIMManager.conversationsOfLoginUser();
        if (all == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (V2TIMConversation c : all) {
            if (c.getConversationID().equals(conversationID)) {
                c.pinned = isPinned;
            }
        }
        callback.onSuccess();
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        List<V2TIMConversation> all = V2TIMManager.conversationsOfLoginUser();
        if (all == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        long total = 0;
        for (V2TIMConversation c : all) {
            total += c.unreadCount;
        }
        callback.onSuccess(total);
    }
}
