/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): the IM server behind it, kept in this process. It holds each user's conversations and
 * messages, accepts any non-empty user signature, and lets the host side (tests, the backend
 * stand-in) deliver a message from another user or end a session the way the real server does.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IMServer {
    private static final Map<String, Map<String, V2TIMConversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, String> NICK_NAMES = new HashMap<>();

    private IMServer() {
    }

    static synchronized Map<String, V2TIMConversation> conversationsOf(String user) {
        Map<String, V2TIMConversation> map = CONVERSATIONS.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            CONVERSATIONS.put(user, map);
        }
        return map;
    }

    static synchronized V2TIMConversation conversation(String user, String peer) {
        Map<String, V2TIMConversation> map = conversationsOf(user);
        V2TIMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new V2TIMConversation(peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    static synchronized String nickName(String user) {
        return NICK_NAMES.get(user);
    }

    /** Sets the profile name another user shows under. */
    public static synchronized void setNickName(String user, String nickName) {
        NICK_NAMES.put(user, nickName);
    }

    /** Stores msg as sent by one user to another; the receiver hears of it if logged in. */
    static void send(String from, String to, V2TIMMessage msg, boolean fromSelf) {
        msg.setSent(from, to, fromSelf);
        synchronized (IMServer.class) {
            conversation(from, to).messages.add(msg);
        }
        V2TIMMessage copy = new V2TIMMessage(msg.getTextElem(), msg.getCustomElem());
        copy.setSent(from, from, false);
        synchronized (IMServer.class) {
            V2TIMConversation other = conversation(to, from);
            other.messages.add(copy);
            other.unreadCount++;
        }
        V2TIMManager.getInstance().received(to, copy);
    }

    /** Delivers a text message from another user to a user. */
    public static void deliverText(String from, String to, String text) {
        V2TIMMessage msg = new V2TIMMessage(new V2TIMTextElem(text), null);
        send(from, to, msg, false);
    }

    /** Delivers a custom message (its JSON payload) from another user to a user. */
    public static void deliverCustom(String from, String to, byte[] data) {
        V2TIMMessage msg = new V2TIMMessage(null, new V2TIMCustomElem(data));
        send(from, to, msg, false);
    }

    /** The same user logged in elsewhere: this session is closed. */
    public static void kickOffline() {
        V2TIMManager.getInstance().kicked();
    }

    /** Messages a user has in one conversation. */
    public static synchronized List<V2TIMMessage> messages(String user, String peer) {
        return new ArrayList<>(conversation(user, peer).messages);
    }

    /** Forgets all users, conversations and messages. */
    public static synchronized void reset() {
        CONVERSATIONS.clear();
        NICK_NAMES.clear();
        V2TIMManager.getInstance().loggedOut();
    }
}
