/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): a chat row the app draws its own view into.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Puts view inside the row's bubble. */
    void addMessageContentView(View view);

    /** Puts view in place of the whole row. */
    void addMessageItemView(View view);
}
