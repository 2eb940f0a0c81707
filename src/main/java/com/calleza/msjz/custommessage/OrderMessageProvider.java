/*
 * Turns custom chat messages whose JSON payload has businessID "orderInfo" into order cards in the
 * chat UI kit. createCommonInfoFromTimMessage recognizes the payload and yields an
 * OrderMessageInfo tagged with MSG_TYPE_ORDER. createCommonViewHolder returns an
 * OrderMessageHolder for that type, and bindCommonViewHolder routes through OrderDrawListener.
 * OrderDrawListener re-parses the payload and delegates view building to MessageViewFactory.
 * OrderConversationListener gives a fixed order-details label for these messages in conversation
 * previews.
 */
package com.calleza.msjz.custommessage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.selratro.lmjz.R;

import java.util.List;

public class OrderMessageProvider implements TUIChatControllerListener {

    private static final String TAG = "b";

    /**
     * Static state overwritten by every constructor call; OrderDrawListener reads it, so all draws
     * use the latest provider's context, and it is null until construction.
     */
    private static Context appContext = null;

    public OrderMessageProvider(Context context) {
        appContext = context;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the order type, or a null parent, produces null.
        switch (viewType) {
            case OrderMessageInfo.MSG_TYPE_ORDER:
                if (parent == null) {
                    return null;
                }
                // The generic item layout is inflated with attachToRoot false; the parent only
                // provides layout params.
                View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_item_content, parent, false);
                return new OrderMessageHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message) {
        // Messages without a custom element cannot hold the JSON payload and yield null.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                CustomMessage data = null;
                try {
                    // The default charset decodes the bytes, and malformed JSON is logged and
                    // leaves data null rather than propagating.
                    data = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
                } catch (Exception e) {
                    Log.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
                }
                // A null or missing businessID fails this null-safe comparison, and so does a
                // "goodInfo" payload, which the goods provider handles instead.
                if (data != null && TextUtils.equals(data.businessID, "orderInfo")) {
                    MessageInfo orderMessageInfo = new OrderMessageInfo();
                    // 100002 must equal the case in createCommonViewHolder so that a holder exists
                    // for this info.
                    orderMessageInfo.setMsgType(OrderMessageInfo.MSG_TYPE_ORDER);
                    MessageInfoUtil.setMessageInfoCommonAttributes(orderMessageInfo, message);
                    Context context = TUIKit.getAppContext();
                    // The extra is filled only when the kit context is available.
                    if (context != null) {
                        orderMessageInfo.setExtra(context.getString(R.string.custom_msg));
                    }
                    return orderMessageInfo;
                }
            }
        }
        return null;
    }

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder baseHolder, IBaseInfo baseInfo, int position) {
        // Both conditions are required: the holder must accept content views, and the info must be
        // an order. Otherwise false reports that this provider did not bind.
        if (baseHolder instanceof ICustomMessageViewGroup && baseInfo instanceof OrderMessageInfo) {
            ICustomMessageViewGroup customMessageViewGroup = (ICustomMessageViewGroup) baseHolder;
            MessageInfo messageInfo = (MessageInfo) baseInfo;
            // Stateless, so a fresh listener per bind carries no risk of stale data.
            OrderDrawListener drawListener = new OrderDrawListener();
            drawListener.onDraw(customMessageViewGroup, messageInfo, position);
            return true;
        }
        return false;
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // Null means no extra actions are contributed.
        return null;
    }

    public static class OrderConversationListener implements TUIConversationControllerListener {
        @Override
        public CharSequence getConversationDisplayString(IBaseInfo baseInfo) {
            if (baseInfo instanceof OrderMessageInfo) {
                return "订单详情";
            }
            return null;
        }
    }

    static class OrderMessageHolder extends MessageCustomHolder {
        public OrderMessageHolder(View itemView) {
            super(itemView);
        }
    }

    static class OrderMessageInfo extends MessageInfo {
        /**
         * This value ties info creation to holder creation for order messages.
         */
        public static final int MSG_TYPE_ORDER = 100002;
    }

    public static class OrderDrawListener implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup customMessageViewGroup, MessageInfo messageInfo, int position) {
            // OrderMessageInfo keeps none of the parsed fields, so the raw message is parsed again
            // for drawing.
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            CustomMessage data = null;
            try {
                data = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }
            // Null covers both a caught parse failure and empty input, since Gson returns null for
            // empty JSON.
            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(customElem.getData()));
            } else if (data.businessID.equals("orderInfo")) {
                if (customMessageViewGroup instanceof MessageBaseHolder) {
                    // The static context and the holder's item listener are passed; the listener
                    // becomes the card's long-press handler.
                    MessageViewFactory.showCustomMessage(appContext, customMessageViewGroup, data, position, ((MessageBaseHolder) customMessageViewGroup).getOnItemClickListener(), messageInfo);
                }
            } else {
                Log.w(TAG, "unsupported version: " + data);
            }
        }
    }
}
