/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): loads the logged-in user's conversations into rows (pinned first), counts the unread
 * messages, keeps drafts.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final String MODULE = "ConversationManagerKit";
    private static final int PAGE = 100;
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private ConversationProvider mProvider;
    private final Map<String, String> drafts = new HashMap<>();
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public ConversationProvider getmProvider() {
        return mProvider;
    }

    public void loadConversation(final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(0, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> pinned = new ArrayList<>();
                List<ConversationInfo> rest = new ArrayList<>();
                int unread = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    ConversationInfo info = toInfo(conversation);
                    unread += info.getUnRead();
                    (info.isTop() ? pinned : rest).add(info);
                }
                pinned.addAll(rest);
                unreadTotal = unread;
                if (mProvider == null) {
                    mProvider = new ConversationProvider();
                }
                mProvider.setDataSource(pinned);
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }
        });
    }

    private ConversationInfo toInfo(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(conversation.getConversationID());
        info.setId(conversation.getUserID());
        info.setTitle(conversation.getShowName());
        info.setTop(conversation.isPinned());
        info.setUnRead(conversation.getUnreadCount());
        info.setDraft(drafts.get(conversation.getUserID()));
        if (conversation.getLastMessage() != null) {
            MessageInfo last = MessageInfoUtil.convertTIMMessage(conversation.getLastMessage());
            info.setLastMessage(last);
            CharSequence text = null;
            for (TUIConversationControllerListener listener : TUIKitListenerManager.getInstance().getTUIConversationListeners()) {
                text = listener.getConversationDisplayString(last);
                if (text != null) {
                    break;
                }
            }
            info.setLastMessageText(text != null ? text : String.valueOf(last.getExtra()));
        }
        return info;
    }

    /** Unread messages over all conversations, as of the last load. */
    public int getUnreadTotal() {
        // In this stub the reload started here completes asynchronously, so the value returned is
        // still the total from the previous completed load, which is 0 before any load; TUIKit's
        // own getUnreadTotal only returns its stored total and starts no reload.
        loadConversation(null);
        return unreadTotal;
    }

    public void setConversationTop(final ConversationInfo info, final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().pinConversation(info.getConversationId(), !info.isTop(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversation(callBack);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }
        });
    }

    public void clearConversationMessage(final ConversationInfo info) {
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(info.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversation(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void setDraft(String userId, String draft) {
        drafts.put(userId, draft);
    }

    /** Forgets the loaded rows and drafts (after a logout). */
    public void destroyConversation() {
        if (mProvider != null) {
            mProvider.clear();
        }
        drafts.clear();
        unreadTotal = 0;
    }
}
