/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): result of a TUIKit call.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
