/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): marker of a message item, view holder or input action the app adds.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseViewHolder {
}
