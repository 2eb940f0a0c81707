/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): a tap on a popup menu entry.
 */
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
