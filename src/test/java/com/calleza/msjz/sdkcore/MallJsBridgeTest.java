/*
 * Opens the mall activity on a blank page and calls its dsbridge JavaScript interface directly, as
 * the page's script would. The test checks a synchronous call, an asynchronous call answered
 * through a page callback, a pay-result broadcast forwarded to the page, and a close call. The
 * token preference is set before the activity opens so that the asynchronous getToken answer can
 * be checked against it.
 */
package com.calleza.msjz.sdkcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calleza.msjz.ui.DsShoppingMallActivity;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

/**
 * The mall screen attaches the JS modules to its web view; the page's bridge calls reach them by
 * namespace, and a pay result broadcast reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJsBridgeTest {

    /**
     * about:blank keeps the web view from loading a real page while the activity still sets up its
     * bridge.
     */
    private ActivityController<DsShoppingMallActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DsShoppingMallActivity.class);
        intent.putExtra("webviewurl", "about:blank");
        return Robolectric.buildActivity(DsShoppingMallActivity.class, intent).setup();
    }

    private static String call(DWebView webView, String method, String args) {
        // dsbridge registers one interface under "_dsbridge". Its call method takes
        // "namespace.method" and a JSON argument string, and returns the JSON result for
        // synchronous methods.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        return ((DWebView.InnerJavascriptInterface) bridge).call(method, args);
    }

    @Test
    public void pageCallsReachTheAttachedModules() {
        PrefsUtils.setValue("token", "tok-1");
        ActivityController<DsShoppingMallActivity> controller = open();
        DWebView webView = controller.get().findViewById(R.id.wv_js);
        ShadowWebView shadow = shadowOf(webView);

        // synchronous: which SDKs the page may use
        assertEquals(true, JSON.parseObject(call(webView, "core.hasSdk", "{\"data\":\"se\"}")).get("data"));
        // hasSdk answers per SDK name: "se" is available to the page and "wallet" is not.
        assertEquals(false, JSON.parseObject(call(webView, "core.hasSdk", "{\"data\":\"wallet\"}")).get("data"));

        // asynchronous: the answer comes back through the page's callback
        call(webView, "mall.getToken", "{\"_dscbstub\":\"cb1\"}");
        // Idling runs the posted evaluation so that getLastEvaluatedJavascript sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().startsWith("cb1({"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"token\":\"tok-1\""));

        // a pay app's result broadcast reaches the page
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.selratro.lmjz.PAY_RESULT").putExtra("result", "0001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:jsPayResult('0001')", shadow.getLastLoadedUrl());

        call(webView, "navi.closeNative", "{}");
        // closeNative finishes the mall activity.
        assertTrue(controller.get().isFinishing());
    }
}
