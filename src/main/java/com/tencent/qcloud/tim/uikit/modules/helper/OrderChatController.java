/*
 * Plugs an order message type into the chat UI kit. createCommonInfoFromTimMessage turns a custom
 * element whose JSON has businessID "orderInfo" into an OrderMessageInfo tagged with
 * MSG_TYPE_ORDER. createCommonViewHolder makes a ProductViewHolder for that type, and
 * bindCommonViewHolder draws it through CustomMessageDraw, which parses the JSON again and passes
 * it to CustomMsgTIMUIController. The constructor's Context is kept in a static field that drawing
 * reads, so a controller must be constructed before any order message is drawn.
 */
package com.tencent.qcloud.tim.uikit.modules.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * 自定义消息桥接类
 */

public class OrderChatController implements TUIChatControllerListener {
    private static final String TAG = OrderChatController.class.getSimpleName();
    /**
     * Each constructor overwrites this field, so the most recent controller's Context is the one
     * used for drawing.
     */
    private static Context context;

    public OrderChatController(Context context) {
        OrderChatController.context = context;
    }

    /**
     * 绑定消息布局类型到自定义消息布局
     */
    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder baseHolder, IBaseInfo baseInfo, int position) {
        // Both type checks must pass; otherwise false tells the caller this controller did not
        // bind the item.
        if (baseHolder instanceof ICustomMessageViewGroup && baseInfo instanceof OrderMessageInfo) {
            ICustomMessageViewGroup viewHolder = (ICustomMessageViewGroup) baseHolder;
            MessageInfo messageInfo = (MessageInfo) baseInfo;
            new CustomMessageDraw().onDraw(viewHolder, messageInfo, position);
            return true;
        }
        return false;
    }

    /**
     * 会话界面消息展示概要适配显示
     */
    public static class OrderConversationController implements TUIConversationControllerListener {

        @Override
        public CharSequence getConversationDisplayString(IBaseInfo info) {
            // Only order messages get a fixed summary string; every other message gets null.
            if (info instanceof OrderMessageInfo) {
                return "订单详情";
            }
            return null;
        }
    }

    /**
     * 订单消息类
     */
    static class OrderMessageInfo extends MessageInfo {
        /**
         * The same value drives createCommonInfoFromTimMessage and createCommonViewHolder, which
         * is how order messages end up with a ProductViewHolder.
         */
        public static final int MSG_TYPE_ORDER = 100002;
    }

    /**
     * 创建自定义消息的数据内容
     */
    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage) {

        // Non-custom elements, missing data, unparsable JSON and any businessID other than
        // "orderInfo" (including "goodInfo") all reach the null return at the end.
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = timMessage.getCustomElem();

            if (customElem != null && customElem.getData() != null) {
                CustomMessage customMessage = null;
                try {
                    // The payload bytes are decoded with the platform default charset. A parse
                    // failure is logged together with the raw payload and leaves customMessage
                    // null.
                    customMessage = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
                } catch (Exception e) {
                    Log.w(TAG, "invalid json: " + (new String(customElem.getData())) + " " + e.getMessage());
                }

                if (customMessage != null) {
                    // 信息适配

                    if (TextUtils.equals(customMessage.businessID, "orderInfo")) {
                        OrderMessageInfo info = new OrderMessageInfo();
                        info.setMsgType(OrderMessageInfo.MSG_TYPE_ORDER);
                        MessageInfoUtil.setMessageInfoCommonAttributes(info, timMessage);
                        Context appContext = TUIKit.getAppContext();
                        // The extra text is set only when the kit's app context is available.
                        if (appContext != null) {
                            info.setExtra(appContext.getString(R.string.custom_msg));
                        }
                        return info;
                    }

                }
            }
        }

        return null;
    }

    /**
     * 根据布局类型创建自定义消息的ViewHolder
     */
    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OrderMessageInfo.MSG_TYPE_ORDER) {
            // A null parent returns null instead of inflating. Otherwise the item is inflated with
            // attachToRoot false, leaving it to the caller to attach.
            if (parent == null) {
                return null;
            }

            View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            ProductViewHolder holder = new ProductViewHolder(view);
            return holder;
        }
        return null;
    }

    /**
     * 自定义消息的ViewHolder
     */
    static class ProductViewHolder extends MessageCustomHolder {

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * 添加【更多】界面按键
     */
    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // Registers no extra buttons.
        return null;
    }

    /**
     * 自定义消息的适配及点击跳转
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup customMessageViewGroup, MessageInfo messageInfo, int position) {
            // Non-custom messages are ignored without logging.
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            CustomMessage data = null;
            try {
                // The JSON is parsed again from the raw message because OrderMessageInfo keeps no
                // parsed copy.
                data = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid json: " + (new String(customElem.getData())) + " " + e.getMessage());
            }

            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(customElem.getData()));
            } else if (data.businessID.equals("orderInfo")) {
                if (customMessageViewGroup instanceof MessageBaseHolder) {
                    MessageLayout.OnItemLongClickListener onItemLongClickListener = ((MessageBaseHolder) customMessageViewGroup).getOnItemClickListener();
                    CustomMsgTIMUIController.onDraw(context, customMessageViewGroup, data, position, onItemLongClickListener, messageInfo);
                }
            }else {
                Log.w(TAG, "unsupported version: " + data);
            }
        }
    }


}
