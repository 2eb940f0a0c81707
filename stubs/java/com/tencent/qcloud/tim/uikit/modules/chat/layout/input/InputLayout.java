/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): the chat input: a text field with a send button, and, when the mall handed over a goods /
 * order card (setSendMsgInfo), a button that sends that card as a custom message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatMsgBean;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;

public class InputLayout extends LinearLayout {
    private final EditText textInput;
    private final Button sendButton;
    private final Button sendCardButton;
    private MessageHandler messageHandler;
    private DraftHandler draftHandler;
    private CustomMessage card;
    private boolean audioInputDisabled;
    private boolean sendFileDisabled;
    private boolean videoRecordDisabled;
    private boolean captureDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        sendCardButton = new Button(context);
        sendCardButton.setText("发送商品");
        sendCardButton.setVisibility(GONE);
        textInput = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendCardButton);
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                if (!TextUtils.isEmpty(text.trim()) && messageHandler != null) {
                    messageHandler.sendMessage(V2TIMManager.getMessageManager().createTextMessage(text));
                    textInput.setText("");
                }
            }
        });
        sendCardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card != null && messageHandler != null) {
                    V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(card).getBytes());
                    messageHandler.sendMessage(msg);
                }
            }
        });
    }

    public void disableAudioInput(boolean disable) {
        // The flag is only stored and nothing reads it, since this stub has no voice input button,
        // unlike TUIKit, where disabling audio input hides that button.
        audioInputDisabled = disable;
    }

    public void disableSendFileAction(boolean disable) {
        // Only stored, as this stub has no file action to remove, unlike TUIKit, which drops it
        // from the input's more-actions panel.
        sendFileDisabled = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }

    public void disableCaptureAction(boolean disable) {
        captureDisabled = disable;
    }

    /** The mall's JSON (ChatMsgBean); a goods / order card in it can then be sent. */
    public void setSendMsgInfo(String sendMsgInfo) {
        card = null;
        if (!TextUtils.isEmpty(sendMsgInfo)) {
            ChatMsgBean bean = new Gson().fromJson(sendMsgInfo, ChatMsgBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getBusinessID())) {
                card = new CustomMessage();
                card.businessID = bean.getBusinessID();
                card.title = bean.getTitle();
                card.imgUrl = bean.getImgUrl();
                card.price = bean.getPrice();
                card.goodsNum = bean.getGoodsNum();
                card.orderSn = bean.getOrderSn();
                card.createTime = bean.getCreateTime();
                card.link = bean.getLink();
            }
        }
        sendCardButton.setVisibility(card == null ? GONE : VISIBLE);
    }

    /** Keeps the unsent text as the chat's draft. */
    public void setDraft() {
        if (draftHandler != null) {
            draftHandler.saveDraft(textInput.getText().toString());
        }
    }

    public EditText getInputText() {
        return textInput;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setDraftHandler(DraftHandler draftHandler) {
        this.draftHandler = draftHandler;
    }

    public interface MessageHandler {
        void sendMessage(V2TIMMessage msg);
    }

    public interface DraftHandler {
        void saveDraft(String draft);
    }
}
