/*
 * Exercises DsShoppingMallActivity and the screens that open it under Robolectric, with a user
 * written to PrefsUtils before each test. Bridge calls go through call, which takes the _dsbridge
 * interface DWebView registers and invokes it as the page would, then idles the main looper so
 * posted work runs. Replies come back as evaluated scripts, read by js, and answer parses them
 * into the callback's data. Assertions look at started Intents, URLs loaded into the web view and
 * evaluated scripts. mallOffer and loginInfo read the clipboard offer dialog and the setLoginInfo
 * script.
 */
package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.seUser;
import static com.calleza.msjz.ui.AppProcess.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.calleza.msjz.eventBus.UpdateH5Event;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.lmjz.wxapi.CMBPayActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import wendu.dsbridge.DWebView;

/**
 * The mall jobs: the ways into the mall screen, what the screen hands its page (login, pay
 * results), and the page's bridge calls (core, navi, mall, pay, se) as the mall page makes them
 * through window._dsbridge. MallJsBridgeTest covers hasSdk, getToken, the pay result broadcast and
 * closeNative.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * Saved as username before each test, and expected back as "phone" in mall URLs and in the
     * login info handed to the page.
     */
    private static final String PHONE = "13900000031";
    /**
     * The current test's Robolectric application, set in loggedIn.
     */
    private Application app;

    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * Runs before each test, and waysIntoTheMall calls it again after Home has cleared the user.
     */
    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        // utilcode (ActivityUtils) starts from the app it was given first; each test has a new one
        Utils.init(app);
        // These three entries reappear as phone, userId/exuserId and token in the mall URLs and
        // setLoginInfo.
        PrefsUtils.setValue("username", PHONE);
        PrefsUtils.setValue("useid", "u31");
        PrefsUtils.setValue("token", "t31");
    }

    /** The page's window._dsbridge.call(method, args). */
    static String call(DWebView webView, String method, String args) {
        // DWebView registers its inner interface under "_dsbridge", so calling it directly matches
        // the page's window._dsbridge.call.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        String ret = ((DWebView.InnerJavascriptInterface) bridge).call(method, args);
        // Idling the main looper lets posted work, such as callback scripts, run before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    static ActivityController<DsShoppingMallActivity> mall(Intent intent) {
        // setup() creates, starts and resumes the mall screen in one step.
        return Robolectric.buildActivity(DsShoppingMallActivity.class, intent).setup();
    }

    static Intent mallIntent(String url) {
        // The mall screen reads its page address from the "webviewurl" extra.
        return new Intent(RuntimeEnvironment.getApplication(), DsShoppingMallActivity.class).putExtra("webviewurl", url);
    }

    private static String js(DWebView webView) {
        // This returns the last script sent through evaluateJavascript, which is how bridge
        // replies reach the page.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The mall offer (dialog_lmjz_kl) on screen, if any. */
    private static Dialog mallOffer() {
        // The offer is the showing dialog that has a tv_content view. The shown list also keeps
        // dialogs that have closed, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void waysIntoTheMall() throws Exception {
        // Home, privacy accepted: a copied link with source=1 is offered only when it is the mall's
        MMKV.defaultMMKV().encode("privacy", "1");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://shop.other.example/?source=1"));
        // The first link is on another host, so even with source=1 it brings no offer.
        ActivityController<HomeActivity> home = startHome();
        // not logged in (login_status unset): Home's SE start clears the user
        assertTrue(PrefsUtils.getString("token", "").isEmpty());
        assertNull(mallOffer());

        // This link is on the mall host and carries source=1, so it is offered.
        String link = "https://mall.vendor.example/#/goods?id=7&source=1";
        clipboard.setPrimaryClip(ClipData.newPlainText("", link));
        // Pausing and resuming Home makes it read the clipboard again, and idling lets the offer
        // dialog show.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = mallOffer();
        assertNotNull(offer);
        // Clearing older starts makes the next read return the activity the offer's button opened.
        shadowOf(home.get()).clearNextStartedActivities();
        offer.findViewById(R.id.positiveButton).performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DsShoppingMallActivity.class.getName(), opened.getComponent().getClassName());
        // With no user, every user field is appended empty after the link's own query, for example
        // userId= and token=.
        assertEquals(link + "&userId=&exuserId=&phone=&appId=10000081&token=", opened.getStringExtra("webviewurl"));
        assertFalse(opened.getBooleanExtra("isShowTitle", true));
        assertFalse(offer.isShowing());
        // Accepting the offer empties the clipboard: either there is no clip or its item has no
        // text.
        assertTrue(clipboard.getPrimaryClip() == null || clipboard.getPrimaryClip().getItemAt(0).getText() == null);

        // a coupon: "connect" opens the mall with the coupon and the user; offline, its own message
        loggedIn();
        Intent couponIntent = new Intent(app, CCKSCardCouponActivity.class).putExtra("cardNum", "C-88")
                .putExtra("startTime", "2024-01-01").putExtra("endTime", "2024-12-31").putExtra("shopName", "示例茶庄");
        CCKSCardCouponActivity coupon = Robolectric.buildActivity(CCKSCardCouponActivity.class, couponIntent).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connect button shows the 请联网重试 dialog and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        coupon.findViewById(R.id.tv_connect).performClick();
        assertEquals("请联网重试", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.selratro.qw.paysdk.R.id.message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(coupon).getNextStartedActivity());
        // A connected Wi-Fi network lets the same click open the mall, whose URL ends with the
        // user's token and the coupon number, and the coupon screen finishes.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        coupon.findViewById(R.id.tv_connect).performClick();
        opened = shadowOf(coupon).getNextStartedActivity();
        assertEquals(DsShoppingMallActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("webviewurl"), opened.getStringExtra("webviewurl").endsWith("&token=t31&couponNo=C-88"));
        assertTrue(coupon.isFinishing());

        // the code-info page's mall link
        Intent codeInfo = new Intent(app, WebViewActivity.class).putExtra("skipUrl", "https://c.vendor.example/ngxlocal/apps/#/codeInfo")
                .putExtra("qrCode", "a").putExtra("qrCodeId", "a");
        WebViewActivity info = Robolectric.buildActivity(WebViewActivity.class, codeInfo).setup().get();
        // The code-info page registers actionOpenShopMall on its web view, and openShopMallUrl is
        // reached by reflection on that object.
        Object bridge = shadowOf((WebView) info.findViewById(R.id.web)).getJavascriptInterface("actionOpenShopMall");
        bridge.getClass().getMethod("openShopMallUrl", String.class).invoke(bridge, "https://mall.vendor.example/#/goods?id=9");
        opened = shadowOf(info).getNextStartedActivity();
        assertEquals(DsShoppingMallActivity.class.getName(), opened.getComponent().getClassName());
        // A mall-host link gets userId, exuserId, phone, appId and token appended in that order,
        // and userId and exuserId both carry u31.
        assertEquals("https://mall.vendor.example/#/goods?id=9&userId=u31&exuserId=u31&phone=" + PHONE + "&appId=YOUR_APP_ID&token=t31",
                opened.getStringExtra("webviewurl"));
        // a link to another host opens as given, without the user
        bridge.getClass().getMethod("openShopMallUrl", String.class).invoke(bridge, "https://other.example/#/goods?id=9");
        assertEquals("https://other.example/#/goods?id=9", shadowOf(info).getNextStartedActivity().getStringExtra("webviewurl"));
    }

    @Test
    public void mallScreenHandsItsPageLoginAndPayResults() {
        String url = "https://mall.vendor.example/#/index?userId=u31";
        // Only create() runs here, so the first loaded URL can be checked before start and resume.
        ActivityController<DsShoppingMallActivity> controller = Robolectric.buildActivity(DsShoppingMallActivity.class, mallIntent(url)).create();
        DsShoppingMallActivity mall = controller.get();
        DWebView webView = mall.findViewById(R.id.wv_js);
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(View.GONE, mall.findViewById(R.id.toolbar).getVisibility());
        // each time the screen shows, the page hears the last pay result
        controller.start().resume();
        // Resuming loads jsPayResult('123') into the page.
        assertEquals("javascript:jsPayResult('123')", page.getLastLoadedUrl());

        // a login made for the page (SMSLoginActivity / LoginActivity) hands it the user
        EventBus.getDefault().post(new UpdateH5Event("1"));
        JSONObject user = loginInfo(page.getLastLoadedUrl());
        assertEquals("t31", user.getString("token"));
        assertEquals("u31", user.getString("userId"));
        assertEquals(PHONE, user.getString("phone"));

        // CMB pay: the bank's answer comes to CMBPayActivity, which tells the page and closes
        call(webView, "pay.CMBPay", "{\"data\":{\"appId\":\"cmb-1\",\"billInfo\":\"{}\"}}");
        // The Intent that pay.CMBPay starts is reused to build CMBPayActivity as the bank's
        // answer.
        Intent answer = shadowOf(mall).getNextStartedActivity();
        // Pausing and loading about:blank replace the last URL, so the next setLoginInfo can only
        // have come from CMBPayActivity.
        controller.pause();
        webView.loadUrl("about:blank");
        CMBPayActivity cmb = Robolectric.buildActivity(CMBPayActivity.class, answer).setup().get();
        assertTrue(cmb.isFinishing());
        assertEquals("t31", loginInfo(page.getLastLoadedUrl()).getString("token"));
        // Resuming the mall screen again hands the page the pay result once more.
        controller.resume();
        assertEquals("javascript:jsPayResult('123')", page.getLastLoadedUrl());
    }

    private static JSONObject loginInfo(String js) {
        // Strips javascript:setLoginInfo(' and the closing ') and parses the JSON in between, so
        // javascript:setLoginInfo('{"token":"t31"}') yields token t31.
        String prefix = "javascript:setLoginInfo('";
        assertTrue(js, js.startsWith(prefix) && js.endsWith("')"));
        return JSON.parseObject(js.substring(prefix.length(), js.length() - 2));
    }

    @Test
    public void mallAndPayBridges() throws Exception {
        DsShoppingMallActivity mall = mall(mallIntent("https://mall.vendor.example/#/index")).get();
        DWebView webView = mall.findViewById(R.id.wv_js);
        // Each later read from the application's start list is then an activity that a bridge call
        // started.
        shadowOf(app).clearNextStartedActivities();

        // core: the device's address
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        call(webView, "core.getIpAddress", "{\"_dscbstub\":\"ip\"}");
        assertEquals("192.168.1.23", ((JSONObject) answer(js(webView), "ip")).getString("ip"));

        // mall: the cashier page, which closes itself; shares (no WeChat here: nothing opens); login
        call(webView, "mall.openCashier", "{\"data\":{\"url\":\"https://pay.vendor.example/cashier?o=1\"}}");
        // openCashier starts CashierDeskActivity through the application, and the desk loads the
        // given URL.
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        CashierDeskActivity desk = Robolectric.buildActivity(CashierDeskActivity.class, cashier).setup().get();
        assertEquals("https://pay.vendor.example/cashier?o=1", shadowOf((WebView) desk.findViewById(R.id.wv_js)).getLastLoadedUrl());
        Object close = shadowOf((WebView) desk.findViewById(R.id.wv_js)).getJavascriptInterface("actionCloseWebview");
        // The cashier page's actionCloseWebview.jsClose finishes the desk screen.
        close.getClass().getMethod("jsClose").invoke(close);
        assertTrue(desk.isFinishing());
        String share = "{\"data\":{\"title\":\"明前龙井\",\"desc\":\"新茶\",\"link\":\"https://mall.vendor.example/#/goods?id=7\",\"imgUrl\":\"\"}}";
        // Both share calls reply with code 0 even though nothing is started.
        assertTrue(call(webView, "mall.wxShare", share).contains("\"code\":0"));
        assertTrue(call(webView, "mall.wxShareCircle", share).contains("\"code\":0"));
        assertNull(shadowOf(app).getNextStartedActivity());
        call(webView, "mall.stepToLogin", "{}");
        // stepToLogin opens SMSLoginActivity with "toLogin" set to "1".
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(SMSLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("toLogin"));

        // pay: WeChat mini program (no WeChat: nothing opens), an installed app, a pay app, Alipay's page
        call(webView, "pay.wxPay", "{\"data\":{\"userName\":\"gh_0001\",\"path\":\"pages/pay?o=1\"}}");
        assertNull(shadowOf(app).getNextStartedActivity());
        String openPay = "{\"data\":{\"urlScheme\":\"demopay://pay\",\"extInfo\":\"o-1\"},\"_dscbstub\":\"c2\"}";
        // While no activity handles the demopay scheme, openAppPay answers callback c2 with the
        // 未安装当前App message.
        call(webView, "pay.openAppPay", openPay);
        assertTrue(js(webView), js(webView).startsWith("c2(") && js(webView).contains("未安装当前App"));
        ComponentName payApp = new ComponentName("com.demo.pay", "com.demo.pay.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("demopay");
        // Registering an activity with a VIEW filter for demopay lets canOpen report isInstall "1"
        // and lets openAppPay start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(payApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(payApp, filter);
        call(webView, "pay.canOpen", "{\"data\":{\"packageName\":\"com.demo.pay\"},\"_dscbstub\":\"c1\"}");
        assertEquals("1", ((JSONObject) answer(js(webView), "c1")).getString("isInstall"));
        call(webView, "pay.openAppPay", openPay);
        assertEquals("demopay://pay?extInfo=o-1", shadowOf(app).getNextStartedActivity().getDataString());
        call(webView, "pay.aliPay", "{\"data\":{\"url\":\"https://openapi.alipay.example/gateway.do?o=1\"}}");
        // aliPay opens its URL with ACTION_VIEW.
        Intent ali = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ali.getAction());
        assertEquals("https://openapi.alipay.example/gateway.do?o=1", ali.getDataString());

        call(webView, "mall.jsClose", "{}");
        // The mall bridge's jsClose finishes the mall screen.
        assertTrue(mall.isFinishing());
    }

    @Test
    public void seBridgeSignsChecksAndCiphers() {
        DWebView webView = mall(mallIntent("https://mall.vendor.example/#/index")).get().findViewById(R.id.wv_js);
        // no user id: the page is told so
        call(webView, "se.initSE", "{\"data\":{\"cUserId\":\"\",\"sdkId\":\"\"},\"_dscbstub\":\"s0\"}");
        // An empty cUserId is rejected with cuserId不能为空 in callback s0.
        assertTrue(js(webView), js(webView).startsWith("s0(") && js(webView).contains("cuserId不能为空"));

        // the SE as Home starts it, the user registered at login
        seUser("u31");

        call(webView, "se.initSE", "{\"data\":{\"cUserId\":\"u31\",\"sdkId\":\"\"},\"_dscbstub\":\"s1\"}");
        // initSE answers asynchronously, so the test waits until the script for callback s1
        // arrives; String.valueOf covers a null script.
        await(() -> String.valueOf(js(webView)).startsWith("s1("));
        JSONObject se = (JSONObject) answer(js(webView), "s1");
        // The ccksId from initSE is passed on to checkSign and encrypt.
        String ccksId = se.getString("ccksId");
        assertFalse(se.getString("deviceId").isEmpty());
        call(webView, "se.sign", "{\"data\":{\"data\":\"order-1\"},\"_dscbstub\":\"s2\"}");
        String sig = ((JSONObject) answer(js(webView), "s2")).getString("signdata");
        // %s is filled with "order-1", the data that was signed, so a matching check answers true.
        String check = "{\"data\":{\"ccksId\":\"" + ccksId + "\",\"signData\":\"" + sig + "\",\"orignData\":\"%s\"},\"_dscbstub\":\"s3\"}";
        call(webView, "se.checkSign", String.format(check, "order-1"));
        assertEquals(true, answer(js(webView), "s3"));
        // Data encrypted with enType 33 must decrypt back to the same text.
        call(webView, "se.encrypt", "{\"data\":{\"data\":\"秘密\",\"ccksId\":\"" + ccksId + "\",\"enType\":33},\"_dscbstub\":\"s4\"}");
        String enc = ((JSONObject) answer(js(webView), "s4")).getString("encryptdata");
        call(webView, "se.decrypt", "{\"data\":{\"data\":\"" + enc + "\"},\"_dscbstub\":\"s5\"}");
        assertEquals("秘密", ((JSONObject) answer(js(webView), "s5")).getString("decryptdata"));
    }

    /** What the page's callback cb got: the script is cb({"code":0,"data":...}.data);delete window.cb. */
    private static Object answer(String js, String cb) {
        assertTrue(js, js.startsWith(cb + "(") && js.contains("}.data);"));
        // The JSON runs from just after "cb(" up to and including the "}" before ".data);", so
        // s2({"code":0,"data":{...}}.data); yields {"code":0,"data":{...}}.
        JSONObject reply = JSON.parseObject(js.substring(cb.length() + 1, js.indexOf("}.data);") + 1));
        // Any non-zero code fails the test, with the whole script as the message.
        assertEquals(js, 0, reply.getIntValue("code"));
        return reply.get("data");
    }
}
