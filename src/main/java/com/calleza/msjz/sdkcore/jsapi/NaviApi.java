package com.calleza.msjz.sdkcore.jsapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.calleza.msjz.sdkcore.JsApiBase;

import wendu.dsbridge.a_2;

public class NaviApi extends JsApiBase {

    @JavascriptInterface
    public void closeNative(Object object, a_2<Object> completionHandler) {
        Activity activity = (Activity) webView.getContext();
        activity.finish();
    }

    @Override
    public String getNamespace() {
        return "navi";
    }
}
