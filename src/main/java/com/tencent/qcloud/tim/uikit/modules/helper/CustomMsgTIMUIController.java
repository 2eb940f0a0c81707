/*
 * Builds chat bubble content for custom messages. onDraw picks a layout from the message's
 * businessID, "orderInfo" or "goodInfo", and draws nothing for any other ID. Each drawer inflates
 * its layout into the holder's content area and fills the image and text from the parsed
 * CustomMessage. It then wires a tap to open the message's link and a long press to the list's
 * long-click listener.
 */
package com.tencent.qcloud.tim.uikit.modules.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Objects;

public class CustomMsgTIMUIController {

    private static final String TAG = CustomMsgTIMUIController.class.getSimpleName();

    /**
     * A null link is ignored. The component and selector are cleared so that only the VIEW action,
     * the browsable category and the Uri decide which app opens it. NEW_TASK allows starting from
     * a non-Activity context, and if no app handles the Uri only a warning is logged.
     */
    private static void openLink(Context context, String link) {
        if (link == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(link);
        intent.setData(content_url);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for link: " + link);
        }
    }

    private static void goodsDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        View customView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 将自定义的布局文件设置给消息内容区域
        customView = inflater.inflate(R.layout.custom_product_message, null, false);

        parent.addMessageContentView(customView);
        ImageView imageView = customView.findViewById(R.id.iv_message_goods);
        TextView tvTitle = customView.findViewById(R.id.tv_goods_title);
        TextView tvPrice = customView.findViewById(R.id.tv_goods_price);
        // With no data, only the title is set, to a notice in the read-dot colour; the image and
        // price keep their layout defaults.
        if(data==null){
            tvTitle.setText("不支持的自定义消息");
            tvTitle.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
        }else{
            // Glide loads the image into the view asynchronously, and the price is shown with a
            // yuan sign in front.
            Glide.with(context).load(data.imgUrl).into(imageView);
            tvTitle.setText(data.title);
            tvPrice.setText("￥"+data.price);
        }

        customView.setClickable(true);
        // The listener captures data, so a null message shows a toast instead of opening a link.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入商品页面
                if (data == null) {
                    Log.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    openLink(context, data.link);
                }
            }
        });
        // Returning true consumes the long press so the tap listener does not also fire. The
        // listener may be null, in which case the press is simply swallowed.
        customView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            }
        });
    }

    /**
     * 自定义布局展示页面
     */
    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        // data must not be null here. Objects.equals tolerates a null businessID, which then
        // matches neither branch and draws nothing.
        if(Objects.equals(data.businessID , "orderInfo")){
            orderDraw(context,parent,data,position,onItemLongClickListener,info);
        }else if(Objects.equals(data.businessID , "goodInfo")){
            goodsDraw(context,parent,data,position,onItemLongClickListener,info);
        }

    }

    /**
     * Follows the same pattern as goodsDraw, with the order layout and four text fields.
     */
    private static void orderDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        View customView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 将自定义的布局文件设置给消息内容区域
        customView = inflater.inflate(R.layout.custom_order_message, null, false);
        parent.addMessageContentView(customView);
        ImageView imageView = customView.findViewById(R.id.iv_message_order);
        TextView tvTitle = customView.findViewById(R.id.tv_order_title);
        TextView tvDetail = customView.findViewById(R.id.tv_order_detail);
        TextView tvNum = customView.findViewById(R.id.tv_order_num);
        TextView tvTime = customView.findViewById(R.id.tv_order_time);
        if(data==null){
            tvTitle.setText("不支持的自定义消息");
            tvTitle.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
        }else{
            Glide.with(context).load(data.imgUrl).into(imageView);
            tvTitle.setText(data.title);
            // The detail line is built from goodsNum and price, for example 3 and 99 give
            // "共3件商品合计￥99".
            tvDetail.setText("共"+data.goodsNum+"件商品合计￥"+ data.price);
            tvNum.setText(data.goodsNum);
            tvTime.setText(data.createTime);
        }

        // Tap and long-press handling are the same as in goodsDraw.
        customView.setClickable(true);
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入商品页面
                if (data == null) {
                    Log.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    openLink(context, data.link);
                }
            }
        });
        customView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            }
        });
    }

}
