/*
 * Provides the "navi" namespace, whose closeNative call lets page script finish the Activity
 * hosting the web view.
 */
package com.calleza.msjz.sdkcore.jsapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.calleza.msjz.sdkcore.JsApiBase;

import wendu.dsbridge.CompletionHandler;

public class NaviApi extends JsApiBase {

    @JavascriptInterface
    public void closeNative(Object object, CompletionHandler<Object> completionHandler) {
        // The cast assumes the web view was created with an Activity context; any other context
        // throws ClassCastException.
        Activity activity = (Activity) webView.getContext();
        activity.finish();
    }

    @Override
    public String getNamespace() {
        return "navi";
    }
}
