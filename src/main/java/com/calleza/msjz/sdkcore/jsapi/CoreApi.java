/*
 * Exposes the "core" namespace to page script in the web view. getIpAddress reports the device's
 * IP address through an async callback, and hasSdk answers synchronously whether a named SDK
 * namespace is registered for this web view.
 */
package com.calleza.msjz.sdkcore.jsapi;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.sdkcore.JsApiBase;
import com.calleza.msjz.sdkcore.SDKManager;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import wendu.dsbridge.CompletionHandler;

public class CoreApi extends JsApiBase {

    @JavascriptInterface
    public void getIpAddress(JSONObject object, CompletionHandler<JSONObject> completionHandler) {
        // Uses the context of the inherited webView field, so the web view must be attached before
        // script calls this.
        String ip = NetWorkUtils.getIPAddress(webView.getContext());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ip", ip);
        completionHandler.complete(jsonObject);
    }

    @JavascriptInterface
    public boolean hasSdk(String sdkNamespace) {
        return SDKManager.hasNamespace(sdkNamespace, webView);
    }

    @Override
    public String getNamespace() {
        return "core";
    }
}
