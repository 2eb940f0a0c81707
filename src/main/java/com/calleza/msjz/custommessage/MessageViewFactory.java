/*
 * Builds the inflated card views for custom chat messages and wires their touch handling.
 * showCustomMessage picks the order layout or the product layout from the payload's businessID.
 * Each builder inflates its layout and adds it to the holder through addMessageContentView. It
 * then fills the views from the CustomMessage. A tap opens DsShoppingMallActivity on the payload's
 * link, and a long press is forwarded to the supplied chat long-click listener.
 */
package com.calleza.msjz.custommessage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calleza.msjz.ui.DsShoppingMallActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selratro.lmjz.R;

import java.util.Objects;

public class MessageViewFactory {

    private static final String TAG = "a";

    public static void showCustomMessage(final Context context, ICustomMessageViewGroup parent, final CustomMessage message, final int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo info) {
        // Objects.equals is null-safe, so a missing businessID or any other value falls through
        // and nothing is added to the holder.
        if (Objects.equals(message.businessID, "orderInfo")) {
            buildOrderView(context, parent, message, position, onItemLongClickListener, info);
        } else if (Objects.equals(message.businessID, "goodInfo")) {
            buildGoodsView(context, parent, message, position, onItemLongClickListener, info);
        }
    }

    private static void buildOrderView(final Context context, ICustomMessageViewGroup parent, final CustomMessage message, final int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        // The layout is inflated without a parent, so it only reaches the screen through
        // addMessageContentView on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_order_message, null, false);
        parent.addMessageContentView(view);
        ImageView gImageView = view.findViewById(R.id.iv_message_order);
        TextView orderTitleTitle = view.findViewById(R.id.tv_order_title);
        TextView tvOrderDetail = view.findViewById(R.id.tv_order_detail);
        TextView tvOrderNum = view.findViewById(R.id.tv_order_num);
        TextView tvOrderTime = view.findViewById(R.id.tv_order_time);
        if(message == null){
            orderTitleTitle.setText("不支持的自定义消息");
            orderTitleTitle.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
        } else {
            // Glide loads the image from imgUrl asynchronously into the order image view.
            Glide.with(context).load(message.imgUrl).into(gImageView);
            orderTitleTitle.setText(message.title);
            // Fields are concatenated as-is; for example, goodsNum 3 and price 59.9 give
            // "共3件商品合计￥59.9".
            tvOrderDetail.setText("共" + message.goodsNum+"件商品"+"合计￥"+message.price);
            tvOrderNum.setText("订单号：" + message.orderSn);
            tvOrderTime.setText("下单时间：" + message.createTime);
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(message == null){
                    Log.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                }else {
                    // The payload's link is passed under the "webviewurl" key, and isShowTitle
                    // false is passed along with it.
                    Intent intent = new Intent(context, DsShoppingMallActivity.class);
                    intent.putExtra("webviewurl",message.link);
                    intent.putExtra("isShowTitle", false);
                    // The context may not be an Activity (the providers pass an application
                    // context), and starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A null listener is tolerated; the press is still consumed.
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onMessageLongClick(v, position, info);
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });

    }

    private static void buildGoodsView(final Context context, ICustomMessageViewGroup parent, final CustomMessage message, final int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        // This follows the same inflate-then-attach order as buildOrderView, but uses the product
        // layout, which has only an image, a title and a price.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_product_message, null, false);
        parent.addMessageContentView(view);
        ImageView gImageView = (ImageView) view.findViewById(R.id.iv_message_goods);
        TextView tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        if(message == null){
            tvGoodsTitle.setText("不支持的自定义消息");
            tvGoodsTitle.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
        } else {
            // The image loads asynchronously; title and price are set immediately.
            Glide.with(context).load(message.imgUrl).into(gImageView);
            tvGoodsTitle.setText(message.title);
            // The price is prefixed with the yuan sign; for example, price 12.5 is shown as
            // "￥12.5".
            tvGoodsPrice.setText("￥" + message.price);
        }
        view.setClickable(true);
        // A tap opens the same activity and extras as an order card, differing only in which link
        // the payload carries.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(message == null){
                    Log.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                }else {
                    Intent intent = new Intent(context, DsShoppingMallActivity.class);
                    intent.putExtra("webviewurl",message.link);
                    intent.putExtra("isShowTitle", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The holder position and MessageInfo are forwarded so the chat layout can act
                    // on the pressed message.
                    onItemLongClickListener.onMessageLongClick(v, position, info);
                }

                // Consuming the long press here keeps the tap listener from also firing.
                return true;
            }
        });
    }

}
