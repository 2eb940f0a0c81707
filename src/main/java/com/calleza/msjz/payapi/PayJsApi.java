/*
 * Exposes payment calls to the web page under the "pay" namespace: opening WeChat with a userName
 * and path, CMB bank payment, an installed-app check, opening a payment app by URL scheme, and
 * opening a payment web link. Each call reads its arguments from a fastjson object and acts
 * through the WebView's context. canOpen, openAppPay and CMBPay report failures through the
 * handler's error callback.
 */
package com.calleza.msjz.payapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cmbapi.CMBRequest;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.sdkcore.JsApiBase;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.WxShareUtils;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

/**
 * 支付相关的JsApi
 *
 */
public class PayJsApi extends JsApiBase {
    @Override
    public String getNamespace() {
        return "pay";
    }

    @JavascriptInterface
    public void wxPay(JSONObject m, CompletionHandler<JSONObject> handler) {
        Log.e("wxPay", m.toJSONString());
        String userName = m.getString("userName");
        String path = m.getString("path");
        WxShareUtils.openWXAPP(webView.getContext(), userName, path);
    }

    @JavascriptInterface
    public void CMBPay(JSONObject m, CompletionHandler<JSONObject> handler) {
        Log.e("CMBPay", m.toJSONString());
        //初始化 CMBApi 接口
        String appId = m.getString("appId");

        // The app id is saved in preferences under "cmbAppId".
        PrefsUtils.setValue("cmbAppId", appId);
        String appScheme = "pay";

        String billInfo = m.getString("billInfo");
        // Casts the WebView context to Activity, so this call needs an Activity-hosted WebView.
        cmbapi.CMBApi api = CmbPayHelper.createCmbApi((Activity) webView.getContext(), appId);

        CMBRequest paramsBuilder = new CMBRequest();
        // billInfo from the page is sent as the request data without change.
        paramsBuilder.mRequestData = billInfo;
        paramsBuilder.mCMBJumpUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
        paramsBuilder.mH5Url = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";
        paramsBuilder.mMethod = appScheme;
        paramsBuilder.isShowNavigationBar = true;

        // An IllegalArgumentException from sendReq is turned into a handler error that carries its
        // text.
        try {
            api.sendReq(paramsBuilder);
        } catch (IllegalArgumentException e) {
            handler.error(new Throwable(e.toString()));
        }
    }


    /**
     * 检查APP是否已安装
     */
    @JavascriptInterface
    public void  canOpen(JSONObject map, CompletionHandler<JSONObject> handler)
    {
        Log.e("canOpen", ""+map.toJSONString());
        String packageName = map.getString("packageName");
        Log.e("packageName", ""+packageName);
        // An empty or missing packageName and an uninstalled app both give the same error, so the
        // page cannot tell them apart.
        if(TextUtils.isEmpty(packageName))
        {
            handler.error(new Throwable("包名不存在"));
            return;
        }

        boolean isInstall = AndroidUtilities.checkAppInstalled(webView.getContext(), packageName);
        Log.e("isInstall",""+isInstall);
        if(isInstall)
        {
            JSONObject jsonObject = new JSONObject();
            // Success carries "1" as a string, not as a boolean.
            jsonObject.put("isInstall", "1");
            handler.complete(jsonObject);
        }
        else{
            handler.error(new Throwable("包名不存在"));
        }
    }


    /**
     * 打开已安装的APP支付
     */
    @JavascriptInterface
    public void openAppPay( JSONObject map, CompletionHandler<JSONObject> handler) {
        Log.e("openAppPay", "" + map.toJSONString());
        String urlScheme = map.getString("urlScheme");
        String extInfo = map.getString("extInfo");
        Log.e("urlScheme",""+urlScheme);
        Log.e("extInfo",""+extInfo);

        // A missing urlScheme or extInfo returns silently, without calling the handler.
        if(TextUtils.isEmpty(urlScheme)||TextUtils.isEmpty(extInfo))
        {
            return ;
        }

        // 拼接跳转URL
        String uri = urlScheme + "?extInfo="+extInfo;
        Log.e("uri:",uri);
        PackageManager packageManager =webView.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
        // 判断URI地址
        List activities = packageManager.queryIntentActivities(intent, 0);
        // The intent is started only if some installed activity can handle the URI; otherwise the
        // page gets an error.
        boolean isValid = !activities.isEmpty();

        if (isValid) {
            webView.getContext().startActivity(intent);
        } else {

            handler.error(new Throwable("未安装当前App"));
        }
    }



    /**
     * 通过WEB页面去调用支付宝
     */
    @JavascriptInterface
    public void aliPay(JSONObject map, CompletionHandler<JSONObject> handler) {
        Log.e("pay", map.toJSONString());
        // The url opens through ACTION_VIEW in whichever app claims it; unlike openAppPay, no
        // handler check is made first.
        String url = map.getString("url");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        this.webView.getContext().startActivity(intent);
    }
}
