/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): a one-to-one chat: title bar, the message list and the input. setChatInfo loads the
 * conversation's messages; new ones (sent or received) are added as they come.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final int HISTORY = 20;
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID())) {
                messageLayout.addMessage(MessageInfoUtil.convertTIMMessage(msg));
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The chat is always loaded as a one-to-one conversation here, even when the chat info's
        // type marks a group, unlike TUIKit, whose chat layout also handles group chats.
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(V2TIMMessage msg) {
                if (chatInfo == null) {
                    return;
                }
                V2TIMManager.getMessageManager().sendMessage(msg, chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        messageLayout.addMessage(MessageInfoUtil.convertTIMMessage(sent));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("发送失败：" + desc);
                    }
                });
            }
        });
        inputLayout.setDraftHandler(new InputLayout.DraftHandler() {
            @Override
            public void saveDraft(String draft) {
                if (chatInfo != null) {
                    ConversationManagerKit.getInstance().setDraft(chatInfo.getId(), draft);
                }
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        if (chatInfo.getDraft() != null) {
            inputLayout.getInputText().setText(chatInfo.getDraft());
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> msgs) {
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage msg : msgs) {
                    infos.add(MessageInfoUtil.convertTIMMessage(msg));
                }
                messageLayout.setMessages(infos);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("加载消息失败：" + desc);
            }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        if (chatInfo != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }
}
