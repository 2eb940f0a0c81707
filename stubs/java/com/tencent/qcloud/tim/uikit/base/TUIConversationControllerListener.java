/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): the text a conversation row shows for the app's own message kinds.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface TUIConversationControllerListener {
    /** The text for a last message, or null when it is not this listener's. */
    CharSequence getConversationDisplayString(IBaseInfo baseInfo);
}
