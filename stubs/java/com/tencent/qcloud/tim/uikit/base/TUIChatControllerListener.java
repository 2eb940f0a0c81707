/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): how the app adds its own message kinds to the chat: it makes the item from an IM message,
 * the view holder for its type, and draws it.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface TUIChatControllerListener {
    /** A holder for viewType, or null when the type is not this listener's. */
    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    /** The item for a message, or null when the message is not this listener's. */
    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage);

    /** Draws the item; false when it is not this listener's. */
    boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int position);

    List<IBaseAction> onRegisterMoreActions();
}
