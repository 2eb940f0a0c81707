/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): the row of a custom message: the app's view goes into the row's own view group.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;

public class MessageCustomHolder extends MessageBaseHolder implements ICustomMessageViewGroup {

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void addMessageContentView(View view) {
        addMessageItemView(view);
    }

    @Override
    public void addMessageItemView(View view) {
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            group.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            group.addView(view);
        }
    }
}
