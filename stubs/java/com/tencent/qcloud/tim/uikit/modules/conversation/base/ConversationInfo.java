/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): one row of the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    private String conversationId;
    private String id;
    private String title;
    private boolean group;
    private String groupType;
    private boolean top;
    private int unRead;
    private transient MessageInfo lastMessage;
    private CharSequence lastMessageText;
    private String draft;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other user's IM id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Nothing in this stub sets group or groupType, and toInfo never fills them, so isGroup is
     * always false and getGroupType is always null; TUIKit's loader sets both for group
     * conversations.
     */
    public boolean isGroup() {
        return group;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** What the row shows of the last message. */
    public CharSequence getLastMessageText() {
        return lastMessageText;
    }

    public void setLastMessageText(CharSequence lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
