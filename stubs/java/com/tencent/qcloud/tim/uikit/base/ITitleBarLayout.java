/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): a title bar with left, middle and right parts.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.widget.ImageView;

public interface ITitleBarLayout {
    void setTitle(String title, POSITION position);

    ImageView getRightIcon();

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
