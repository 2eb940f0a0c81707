/*
 * Opens JsWebActivity by clicking Settings items, then plays the page's side by invoking the
 * JavaScript interface objects through reflection. The help test covers a failed main-frame load,
 * opening a link, the cashier, a share that starts nothing, scanning gated by location mode and
 * camera permission, and closing. The order test starts the SE for a user, submits an order from
 * the about page and follows it into the pay SDK's payment screen, which then starts card binding.
 * The AppProcess rule clears the process-wide state each test leaves behind.
 */
package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.seUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.moudle.bankcard.BindBankCardActivity;
import com.selratro.qw.paysdk.moudle.pay.PaymentMethodActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;


/**
 * The H5 pages of Settings (about, help, complaints, privacy) in JsWebActivity and what their
 * pages call: close, scan, open a link, WeChat share, the cashier, an order for the pay SDK, and
 * the timeout page on a failed load. The page's calls go through the objects it reaches as
 * window.actionXxx.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {
    /**
     * Used as the order's phone and, prefixed with "u", as the user id for the SE and the
     * preferences.
     */
    private static final String PHONE = "13900000051";

    /**
     * Each test runs as a fresh app process: backend and broker up, MQTT service bindable, and
     * singletons and the database cleared afterwards.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    /** The page's window.<name>.<method>(args). */
    private static void page(WebView webView, String name, String method, String... args) throws Exception {
        // Looks up the object registered under the interface name; an unknown name gives null, and
        // the reflective call below then throws.
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        // The signature is built as args.length String parameters, so only bridge methods whose
        // parameters are all Strings can be reached this way.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        // Idling runs whatever the bridge method posted to the main thread, such as an activity
        // start or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebResourceRequest mainFrame(String url) {
        // A fixed request for the page's own frame: a GET of the given URL, not a redirect, with
        // no gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Clicks a Settings item and builds JsWebActivity from the intent it started, failing if the
     * item opened another screen.
     */
    private static ActivityController<JsWebActivity> fromSettings(int item) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(item).performClick();
        // If the click started nothing, this intent is null and the next line throws.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JsWebActivity.class, intent).setup();
    }

    @Test
    public void helpPageAndItsBridges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The help item opens the page with its own title and the toolbar visible.
        JsWebActivity web = fromSettings(R.id.item_help).get();
        assertEquals("帮助与反馈", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.toolbar).getVisibility());
        WebView wv = web.findViewById(R.id.wv_js);

        // the page can't be reached: the timeout page
        shadowOf(wv).getWebViewClient().onReceivedError(wv, mainFrame("https://api.vendor.example/h5/lmjzxyh5/jzhelp.html"), new WebResourceError() {
            @Override
            public int getErrorCode() {
                // ERROR_CONNECT with a refused-connection description, as an unreachable host
                // would report.
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        // A main-frame connection failure makes the client load the bundled timeout page from
        // assets instead.
        assertEquals("file:///android_asset/timeout.html", shadowOf(wv).getLastLoadedUrl());

        // a link, the cashier, a WeChat share (no WeChat here: nothing opens)
        page(wv, "actionOpenUrl", "openUrl", "https://www.vendor.example/notice");
        // The link leaves the app as an ACTION_VIEW intent on its URL.
        Intent link = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.vendor.example/notice", link.getDataString());
        // The cashier takes a JSON argument and passes its url field on as the url extra of
        // CashierDeskActivity.
        page(wv, "actionOpenCashier", "openCashier", "{\"url\":\"https://pay.vendor.example/cashier?o=2\"}");
        Intent cashier = shadowOf(web).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("https://pay.vendor.example/cashier?o=2", cashier.getStringExtra("url"));
        page(wv, "actionWxShare", "wxShare", "https://www.vendor.example/notice", "公告", "新品上市");
        // With no WeChat installed, the share starts no activity, so a null here confirms nothing
        // was launched.
        assertNull(shadowOf(web).getNextStartedActivity());

        // scan: location off gives its notice; on, with the camera allowed, the scanner
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // With location mode off, the scan call shows the location notice dialog and starts no
        // activity.
        page(wv, "actionScanCode", "codeScan");
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(web.getString(R.string.location_close), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(web).getNextStartedActivity());
        notice.dismiss();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // The scanner opens only in this second attempt, with location mode on and the camera
        // permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page(wv, "actionScanCode", "codeScan");
        // CodeZxingActivity is the scanner screen.
        assertEquals(CodeZxingActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        page(wv, "actionCloseWebview", "jsClose");
        // jsClose finishes the web activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void orderGoesToThePaySdk() throws Exception {
        // a logged-in user whose SE is up, with a bank card and a pay password at the pay service
        Application app = RuntimeEnvironment.getApplication();
        // seUser starts the device SE and registers this user, waiting until both report success.
        seUser("u" + PHONE);
        // The value stored under "useid" reappears below as the order's cuserId extra.
        PrefsUtils.setValue("useid", "u" + PHONE);
        JsWebActivity web = fromSettings(R.id.item_about).get();
        assertEquals("关于", ((TextView) web.findViewById(R.id.title)).getText().toString());
        WebView wv = web.findViewById(R.id.wv_js);

        // submitOrder(phone, merId, amount, extOrderNo, notifyUrl, pageUrl)
        page(wv, "actionSubmitOrder", "submitOrder", PHONE, "M051", "12.50", "E-51",
                "https://mall.vendor.example/notify", "https://mall.vendor.example/#/order?sn=E-51");
        // Submitting finishes the web page and starts PaymentMethodActivity with the user id and
        // each string argument as extras; the amount is checked on the pay screen instead.
        assertTrue(web.isFinishing());
        Intent order = shadowOf(web).getNextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("u" + PHONE, order.getStringExtra("cuserId"));
        assertEquals(PHONE, order.getStringExtra("phone"));
        assertEquals("M051", order.getStringExtra("merId"));
        assertEquals("E-51", order.getStringExtra("extOrderNo"));
        assertEquals("https://mall.vendor.example/notify", order.getStringExtra("notifyUrl"));
        assertEquals("https://mall.vendor.example/#/order?sn=E-51", order.getStringExtra("pageUrl"));

        // the pay screen shows the amount and registers the user; without a card it asks for one
        ActivityController<PaymentMethodActivity> pay = Robolectric.buildActivity(PaymentMethodActivity.class, order).setup();
        // The pay screen shows the submitted "12.50" with a yuan character appended.
        assertEquals("12.50元", ((TextView) pay.get().findViewById(com.selratro.qw.paysdk.R.id.tv_pay_money)).getText().toString());
        // The pay screen's user registration answers on another thread, so the test waits until
        // some activity start is recorded.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The first screen the pay SDK starts is the bank-card binding one.
        assertEquals(BindBankCardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
