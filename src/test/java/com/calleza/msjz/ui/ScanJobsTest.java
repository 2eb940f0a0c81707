/*
 * Drives the app's scan and check flows end to end under Robolectric. Each test starts Home or a
 * web screen and feeds a scanner either a QR picture picked from the album or an NFC tag. It then
 * asserts on the next started activity, its extras and the URL it carries. Codes are signed inside
 * the test with maker packs from the test resources, so the same data signed with another pack
 * takes the refusal path. Shared helpers open the scanner, answer permission dialogs, push GPS
 * fixes and run the main looper. The EccCard shadow replaces IsoDep with an in-memory card whose
 * key and code makeCard sets before each touch.
 */
package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.smsLogin;
import static com.calleza.msjz.ui.AppProcess.startHome;
import static com.calleza.msjz.ui.AppProcess.started;
import static com.calleza.msjz.ui.AppProcess.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.bean.CodeIntegrationVo;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.OnLimitClickHelper;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.widget.dialog.ShareCodeDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;
import com.selratro.ccks.MakerUtil;
import com.selratro.ccks.SE;
import com.selratro.ccks.SEFactory;
import com.selratro.jzsy.utils.CheckUtilTest;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.utils.CustomizeToast;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.ArrayUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

/**
 * The scan and check jobs from Home against the backend stand-in: a product QR code read by the
 * scanner (online page, offline panel and kept record, refused code), the code-info page and its
 * JS bridges, the web screens' own scanner, a coupon QR code, the NFC touch code and the share
 * code. The scanner reads pictures picked from the album; location comes from a GPS fix through
 * the AMap client; the NFC card is a test-side card on the SE packs (EccCard).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /**
     * Prefix of every product QR text; the tests expect the qrCodeId extra to be exactly what
     * follows it, that is the signed code itself.
     */
    private static final String URL = "https://trace.example/c?q=";
    /**
     * Signer id given to CheckUtilTest.signer for every product code built by productCode.
     */
    private static final String CCKS_ID = "010001230007";
    /**
     * Used twice in coupon(): as the key id the coupon is signed under, and as bytes written into
     * the coupon data itself.
     */
    private static final String COUPON_ISSUER = "coupons.csc.so";
    /**
     * Expected title of the fake-product dialog for every refused input here: a QR code from
     * another pack, a coupon with a changed signature and an NFC card with a foreign MAC key.
     */
    private static final String FAKE = "您扫描的码非示例公司CCKS鉴真溯源码，请谨慎辨别。";
    private Application app;
    /**
     * Set only by home(), so backToHome works only in a test that called home() first.
     */
    private ActivityController<HomeActivity> homeController;

    /**
     * Wraps every test; its static helpers (startHome, started, await, text, smsLogin) are used
     * throughout.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // Granting camera and location up front lets most tests reach the scanner without dialogs;
        // productQrScannedFromHome denies them again to walk through the explanations.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // locate() feeds fixes through the GPS provider, so location and that provider must both
        // be on or the simulated fixes would not be delivered.
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Home, once its security SDK is up. */
    private HomeActivity home() {
        // Kept in the field so backToHome can pause and resume this same Home.
        homeController = startHome();
        return homeController.get();
    }

    /** A version-3 product code of company 123, signed with a maker pack of the test resources. */
    private static String productCode(String makerPack, String data) throws Exception {
        // An empty uid gives a code that is not bound to any chip; makeCard passes a real uid
        // instead.
        return productCode(makerPack, data, new byte[0]);
    }

    /** As above, bound to a chip's uid (signed over body, data and uid). */
    private static String productCode(String makerPack, String data, byte[] uid) throws Exception {
        return CheckUtilTest.code(CheckUtilTest.signer(makerPack, CCKS_ID), data, uid);
    }

    /** A picture of the QR code of text (null: a blank picture), as the phone's album holds it. */
    public static Uri qrPicture(String text) throws Exception {
        // With null, new BitMatrix(300) is a 300x300 matrix with no bit set, so the picture is all
        // white and holds no code; otherwise ZXing renders the text at 300x300.
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules become black and clear ones white, the two colours the scanner's
                // binariser separates.
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A real PNG file is written and handed over as a file Uri, the same kind of data an album
        // pick returns.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", file);
        return Uri.fromFile(file);
    }

    /** The open scanner reads the picture picked from the album (its overlay's album button). */
    private static void scanPicture(ScanPreviewActivity scanner, String text) throws Exception {
        // The album button starts a picker for a result; the test takes that intent and answers it
        // itself instead of running a gallery.
        scanner.findViewById(R.id.btn_scan_record).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // Cleared so the picker intent is not read again later as the scanner's next start.
        shadowOf(scanner).clearNextStartedActivities();
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture(text)));
        // Decoding and the result handling are posted to the main looper; idling runs them before
        // the caller checks Home's started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back on Home from the scanner, a while later (Home takes one tap a second). */
    private void backToHome() throws InterruptedException {
        // Pause then resume stands for coming back from the scanner.
        homeController.pause().resume();
        // A real sleep of OnLimitClickHelper.LIMIT_TIME, so the next tap on Home's scan button
        // falls outside the limit and is not dropped.
        Thread.sleep(OnLimitClickHelper.LIMIT_TIME);
    }

    /** Home's scan button up to the open scanner. */
    private static ScanPreviewActivity openScanner(HomeActivity home) {
        // Clearing first makes getNextStartedActivity return the scanner's intent rather than an
        // earlier start.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ll_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ScanPreviewActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the whole create, start and resume lifecycle, so the overlay buttons used
        // by scanPicture already exist.
        return Robolectric.buildActivity(ScanPreviewActivity.class, next).setup().get();
    }

    /** The user reads the explanation, then allows the permissions the system asks for; gives the request code. */
    private int allow(HomeActivity home, String... permissions) {
        // Idling lets the explanation dialog show before its positive button is clicked; that
        // click is what triggers the system permission request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request must name exactly these permissions and in this order, which tells apart the
        // camera step from the location step.
        assertArrayEquals(permissions, request.requestedPermissions);
        shadowOf(app).grantPermissions(permissions);
        // An array of zeros means every permission was granted, since PERMISSION_GRANTED is 0;
        // permissions are granted on the shadow first so later checks agree.
        home.onRequestPermissionsResult(request.requestCode, permissions, new int[permissions.length]);
        return request.requestCode;
    }

    /** A GPS fix reaches Home through the AMap location client it started. */
    private void locate(double latitude, double longitude) throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        // Repeats for up to 60 passes until the app reports a nonzero latitude, meaning the fix
        // has arrived; after the last pass it stops without failing.
        for (int i = 0; i < 60 && MyApplication.getInstance().getLatitude() == 0; i++) {
            // Time and elapsed-realtime are refreshed on every pass, so each delivered fix is as
            // new as the current clocks.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // Advancing the looper by one second lets the location client's timers fire; the short
            // real sleep gives its other threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    /** The title of the screen's fake-product dialog, which must be showing. */
    private static String fakeDialogTitle(BaseActivity screen) {
        // Showing the dialog may be posted, so the looper is idled before the check;
        // fakeProductDialog is the BaseActivity field that Home and ScanActivity share.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.fakeProductDialog.isShowing());
        return ((TextView) screen.fakeProductDialog.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void productQrScannedFromHome() throws Exception {
        HomeActivity home = home();
        String code = URL + productCode("jzsy_test_maker.pack", "LOT-2024");
        // first use: the camera, then the location permission, each explained before it is asked
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        home.findViewById(R.id.ll_scan).performClick();
        // The camera is asked for first, under request code 1024.
        assertEquals(1024, allow(home, Manifest.permission.CAMERA));
        allow(home, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // started() returns the scanner intent that Home launched once both permissions were
        // granted.
        ScanPreviewActivity scanner = Robolectric.buildActivity(ScanPreviewActivity.class, started(home, ScanPreviewActivity.class)).setup().get();
        // The fix is taken before scanning, so the log sent with the scan carries these
        // coordinates.
        locate(30.25, 120.16);
        // the overlay's torch button switches the camera's torch and names the next action
        scanner.findViewById(R.id.btn_scan_light).performClick();
        assertEquals("关闭手电筒", text(scanner, R.id.tv_scan_light));
        // Read by reflection from the scanner's private camera field, to check the real flash mode
        // and not only the label.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scanner.findViewById(R.id.btn_scan_light).performClick();
        assertEquals("开启手电筒", text(scanner, R.id.tv_scan_light));

        // a genuine code, online: the hosted code-info page with the code and where it was scanned
        scanPicture(scanner, code);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, the Base64 form the page expects for the
        // whole scanned text, prefix included.
        String qrCode = android.util.Base64.encodeToString(code.getBytes(), 11);
        assertEquals(qrCode, page.getStringExtra("qrCode"));
        assertEquals(code.substring(URL.length()), page.getStringExtra("qrCodeId"));
        assertEquals(0, page.getStringArrayExtra("item").length);
        // Removing "#/" turns the hash route's query into a real query, so Uri can read it; for
        // example ".../apps/#/codeInfo?qrcode=x" becomes ".../apps/codeInfo?qrcode=x".
        Uri url = Uri.parse(page.getStringExtra("skipUrl").replace("#/", ""));
        assertEquals("c.vendor.example", url.getHost());
        assertEquals(qrCode, url.getQueryParameter("qrcode"));
        assertEquals(MyApplication.getInstance().getPdaCode(), url.getQueryParameter("pdacode"));
        // logData is JSON in the same Base64 form; the coordinates are compared within 0.01 of the
        // fix given to locate.
        JSONObject log = JSON.parseObject(new String(android.util.Base64.decode(url.getQueryParameter("logData"), 11)));
        assertEquals(30.25, log.getDoubleValue("latitude"), 0.01);
        assertEquals(120.16, log.getDoubleValue("longitude"), 0.01);

        // a picture without a code: the scanner's error
        backToHome();
        // null gives the all-white picture, in which no code can be found.
        scanPicture(openScanner(home), null);
        // The error is shown through CustomizeToast's static dialog and not through a platform
        // toast.
        assertTrue(CustomizeToast.dialog.isShowing());
        assertEquals("识别错误请重试", ((TextView) CustomizeToast.dialog.findViewById(com.selratro.qw.paysdk.R.id.message)).getText().toString());

        // a code signed in another domain: the fake-product dialog
        backToHome();
        // Same data as the genuine code, but signed with the other pack, so only the signer
        // differs.
        scanPicture(openScanner(home), URL + productCode("lmjz_maker.pack", "LOT-2024"));
        // Null means no page was opened for the refused code; the dialog is the only result.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(FAKE, fakeDialogTitle(home));
    }

    @Test
    public void productQrScannedOffline() throws Exception {
        // Catalog entries on StandInServer, URL-encoded and colon-separated; the offline panel
        // below expects these same names.
        StandInServer.put("company", URLEncoder.encode("123:示例检测企业", "UTF-8"));
        StandInServer.put("product", URLEncoder.encode("123:45:示例检测产品", "UTF-8"));
        HomeActivity home = home();
        // Logging in while still online lets the app fetch the catalog and ties offline scans to
        // this phone number.
        login(home, "13800000901");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored afterwards.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is how the app sees being offline.
        shadowOf(network).setActiveNetworkInfo(null);

        // offline: the page shows the code with the company and product cached from the catalog
        String code = URL + productCode("jzsy_test_maker.pack", "LOT-0007");
        // Needed because the login tap on Home was just made and the scan tap would fall inside
        // the click limit.
        backToHome();
        scanPicture(openScanner(home), code);
        Intent page = shadowOf(home).getNextStartedActivity();
        // An empty skipUrl is what makes the page show its offline panel instead of loading a URL.
        assertEquals("", page.getStringExtra("skipUrl"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.offline).getVisibility());
        assertEquals("示例检测企业", text(web, R.id.tv_offline_company));
        assertEquals("示例检测产品", text(web, R.id.tv_offline_product));
        assertEquals("012300452024061500000017", text(web, R.id.tv_offline_code));
        // the logged-in user's scan is kept until the network returns (Home's NetworkChangeReceiver)
        String qrCodeId = code.substring(URL.length());
        // Records are compared in offlineRecords' "user code" form.
        assertTrue(offlineRecords().contains("13800000901 " + qrCodeId));
        shadowOf(network).setActiveNetworkInfo(online);
        // Broadcasting the connectivity change wakes Home's receiver, which sends the kept
        // records; await waits until this one has left the database.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !offlineRecords().contains("13800000901 " + qrCodeId));
    }

    private List<String> offlineRecords() {
        // Each stored record is turned into "userName qrCode", so a test can check user and code
        // together with a single contains.
        List<String> records = new ArrayList<>();
        for (CodeIntegrationVo vo : DBManager.getInstance(app).queryCodeIntegrationVo()) {
            records.add(vo.getUserName() + " " + vo.getQrCode());
        }
        return records;
    }

    /** SMS login from Home's mine button (the stand-in server sends the code). */
    private static void login(HomeActivity home, String phone) {
        shadowOf(home).clearNextStartedActivities();
        // The mine button opens SMS login when no one is logged in; that started intent is used to
        // build the login screen.
        home.findViewById(R.id.iv_mine).performClick();
        smsLogin(Robolectric.buildActivity(SMSLoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), phone);
    }

    /** Calls a method of the object the page registered with the web view under name (what the page's JS does). */
    private static <T> T js(WebView web, String name, String method, Object... args) {
        // Bridges are looked up under the name the page registered, as a JS call would use them.
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        ReflectionHelpers.ClassParameter<?>[] params = new ReflectionHelpers.ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Every argument is passed as a String parameter, so this helper can reach only bridge
            // methods whose parameters are all String.
            params[i] = ReflectionHelpers.ClassParameter.from(String.class, args[i]);
        }
        // The return value is cast without a check to whatever T the caller assigns it to.
        T result = ReflectionHelpers.callInstanceMethod(bridge, method, params);
        // Bridge methods may post their UI changes, so the looper is idled before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void codeInfoPageBridges() throws Exception {
        HomeActivity home = home();
        String code = URL + productCode("jzsy_test_maker.pack", "LOT-2024");
        String qrCode = android.util.Base64.encodeToString(code.getBytes(), 11);
        // the page as Home opens it for a scanned code
        String pageUrl = "https://c.vendor.example/ngxlocal/apps/#/codeInfo?qrcode=" + qrCode;
        // Intent extras built the same way Home builds them for a scanned QR code; type "0" marks
        // a scan, and the NFC test expects "1".
        Intent intent = new Intent(home, WebViewActivity.class).putExtra("skipUrl", pageUrl)
                .putExtra("qrCode", qrCode).putExtra("qrCodeId", code.substring(URL.length())).putExtra("codeType", 0)
                .putExtra("item", new String[0]).putExtra("type", "0");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web);
        // initialUrl is the URL the page loads first, here unchanged from skipUrl.
        assertEquals(pageUrl, ReflectionHelpers.getField(page, "initialUrl"));
        View toolbar = page.findViewById(R.id.toolbar);
        View loginButton = page.findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, loginButton.getVisibility());

        assertEquals(MyApplication.getInstance().getAppDeviceId(), js(web, "actionGetAppDeviceId", "appDeviceId"));
        // The id returned to the page must be 16 characters long.
        assertEquals(16, MyApplication.getInstance().getAppDeviceId().length());
        js(web, "actionHideTitle", "hideTitle");
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.GONE, loginButton.getVisibility());
        js(web, "actionShowTitle", "showTitle");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        js(web, "actionOpenUrl", "openUrl", "https://shop.example/item/1");
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/item/1", view.getDataString());
        js(web, "actionOpenCashier", "openCashier", "https://mall.vendor.example/#/cashier?order=7");
        assertEquals("https://mall.vendor.example/#/cashier?order=7", started(page, CashierDeskActivity.class).getStringExtra("url"));
        // The "Android" bridge's done call starts an activity for a result with request code 212.
        js(web, "Android", "done");
        assertEquals(212, shadowOf(page).getNextStartedActivityForResult().requestCode);

        // refresh while offline: the toast and the offline panel
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Refreshing with no active network shows the check-link toast and the offline panel.
        page.findViewById(R.id.tv_refresh).performClick();
        assertEquals(page.getString(R.string.check_the_web_link), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.offline).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);

        // step to login and back: the page is loaded again for the logged-in user
        shadowOf(page).clearNextStartedActivities();
        // Login is started for a result under request code 213, with toLogin "1"; its result is
        // fed back so the page can reload.
        js(web, "actionStepToLogin", "stepToLogin");
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(213, login.requestCode);
        assertEquals("1", login.intent.getStringExtra("toLogin"));
        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, login.intent).setup().get();
        smsLogin(sms, "13800000902");
        // The login screen's own result code and intent are passed back to the page, as the system
        // would do.
        shadowOf(page).receiveResult(login.intent, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        String reloaded = ReflectionHelpers.getField(page, "initialUrl");
        // After login the page URL is rebuilt on another host with the stored user id and token
        // from PrefsUtils.
        assertTrue(reloaded, reloaded.startsWith("https://h5.example/ngxlocal/apps/#/codeInfo?userid=" + PrefsUtils.getString("useid", "")));
        assertTrue(reloaded.contains("&grantToken=" + PrefsUtils.getString("token", "")));
        assertEquals(View.GONE, page.findViewById(R.id.offline).getVisibility());
        assertEquals(View.GONE, loginButton.getVisibility());

        js(web, "actionReloadUrl", "reloadUrl", "https://mall.vendor.example/#/index");
        assertEquals("https://mall.vendor.example/#/index", started(page, DsShoppingMallActivity.class).getStringExtra("webviewurl"));
        // The close bridge finishes the page.
        js(web, "actionCloseWebview", "jsClose");
        assertTrue(page.isFinishing());
    }

    /** A coupon of shop name, signed by the coupon issuer's id of the app's domain (lmjz). */
    private static String coupon(String shop, boolean genuine) throws Exception {
        // Coupons are signed with the lmjz pack, which the product tests use as the wrong pack.
        String maker = new File(ScanJobsTest.class.getResource("/softkey/lmjz_maker.pack").toURI()).getPath();
        SE issuer = SEFactory.initMemory(MakerUtil.makeKey(COUPON_ISSUER, maker, null), "coupon issuer");
        byte[] name = shop.getBytes(StandardCharsets.UTF_8);
        // 39 fixed bytes: 6 of "130110", 14 of COUPON_ISSUER, 10 of card number, two 4-byte ints
        // and 1 length byte; the name follows. Little-endian order changes only the two ints.
        ByteBuffer data = ByteBuffer.allocate(39 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        data.put("130110".getBytes(StandardCharsets.US_ASCII)).put(COUPON_ISSUER.getBytes(StandardCharsets.UTF_8))
                .put(Hex.decodeHex("0123456789012345678A")).putInt(1718452800).putInt(1735646400)
                .put((byte) name.length).put(name);
        // Only bytes 4 to 32 of the SE's signature output are kept, 29 bytes appended after the
        // data.
        byte[] sign = ArrayUtils.subarray(issuer.signData(0, data.array(), 4, 0), 4, 33);
        if (!genuine) {
            // Flipping the lowest bit of the first signature byte leaves the data intact but makes
            // the signature fail.
            sign[0] ^= 1;
        }
        // The QR text is the data plus signature in URL-safe Base64 without padding, with no URL
        // prefix.
        return Base64.encodeBase64URLSafeString(ArrayUtils.addAll(data.array(), sign));
    }

    @Test
    public void couponScannedFromHome() throws Exception {
        HomeActivity home = home();
        // online: the mall with the coupon (the card number is the hex of its 10 bytes less the first digit)
        scanPicture(openScanner(home), coupon("示例旗舰店满100减10", true));
        // Removing "#/index" leaves the query on the mall's base URL, so Uri can read couponNo and
        // couponName.
        Uri mall = Uri.parse(started(home, DsShoppingMallActivity.class).getStringExtra("webviewurl").replace("#/index", ""));
        assertEquals("mall.vendor.example", mall.getHost());
        assertEquals("123456789012345678a", mall.getQueryParameter("couponNo"));
        assertEquals("示例旗舰店满10", mall.getQueryParameter("couponName"));

        // offline: the coupon screen with card number, validity and shop
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the same coupon opens the local coupon screen instead of the mall.
        shadowOf(network).setActiveNetworkInfo(null);
        backToHome();
        scanPicture(openScanner(home), coupon("示例旗舰店", true));
        Intent intent = started(home, CCKSCardCouponActivity.class);
        CCKSCardCouponActivity card = Robolectric.buildActivity(CCKSCardCouponActivity.class, intent).setup().get();
        assertEquals("123456789012345678a", text(card, R.id.tv_cardNum));
        // The validity range is shown from the two ints written at positions 30 and 34 of the
        // data.
        assertEquals("2024.06.15-2024.12.31", text(card, R.id.tv_time));
        assertEquals("示例旗舰店", text(card, R.id.tv_shopName));

        // a changed signature: the fake-product dialog
        backToHome();
        // The coupon is refused and nothing is opened; only the dialog is shown.
        scanPicture(openScanner(home), coupon("示例旗舰店", false));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(FAKE, fakeDialogTitle(home));
    }

    /**
     * The ECC touch-code card behind a tag's IsoDep (a test-side card on the SE packs): it answers
     * the select and PIN with 90 00, GET MAC with a fresh random and its MAC over the random and
     * the terminal's time slot, and READ 0x19 with its chip id and product code.
     */
    @Implements(IsoDep.class)
    public static class EccCard extends ShadowIsoDep {
        static final String AID = "F000000001800109";
        static final String CHIP = "0881028001000000018a";
        static SE macKey;
        static String code;
        /**
         * An identity set shared by all instances, so two IsoDep shadows on the same Tag object
         * see each other's connection.
         */
        private static final Set<Tag> CONNECTED = Collections.newSetFromMap(new IdentityHashMap<>());
        private Tag tag;

        @Implementation
        @Override
        protected void __constructor__(Tag tag) {
            // Keeps the tag so connect and close can mark it in CONNECTED.
            this.tag = tag;
        }

        /** As on a device, a tag takes one technology connection at a time. */
        @Implementation
        @Override
        protected void connect() throws IOException {
            // add returns false if the tag is already connected, so a second connect without close
            // fails as it would on a device.
            if (!CONNECTED.add(tag)) {
                throw new IllegalStateException("Close other technology first!");
            }
            super.connect();
        }

        @Implementation
        @Override
        protected void close() {
            CONNECTED.remove(tag);
            super.close();
        }

        @Implementation
        @Override
        protected byte[] transceive(byte[] apdu) {
            String command = Hex.encodeHexString(apdu).toUpperCase();
            try {
                // A SELECT for this AID and the fixed VERIFY command both answer with status 90 00
                // and no data.
                if (command.startsWith("00A40400") && command.endsWith(AID) || command.equals("0020000003123456")) {
                    return Hex.decodeHex("9000");
                }
                if (command.startsWith("805000820B03")) {
                    // The card's random is fixed, so every MAC request gets the same random.
                    String random = "a1b2c3d4";
                    // The MAC covers the random, a fixed filler and every hex char from position
                    // 20 of the command; the first 4 bytes of the SE output are dropped.
                    String sig = Hex.encodeHexString(macKey.signData(-536542413, Hex.decodeHex(random + "0000000002" + command.substring(20)), 4, 0)).substring(8);
                    // Answer layout: random, 4 zero bytes, the first 5 MAC bytes, a zero byte, the
                    // rest of the MAC, then 90 00.
                    return Hex.decodeHex(random + "00000000" + sig.substring(0, 10) + "00" + sig.substring(10) + "9000");
                }
                if (command.startsWith("00B09900")) {
                    // 164 bytes: chip id at offset 8 for 10 bytes, ASCII code from offset 42,
                    // status 90 00 in the last two bytes, zeros elsewhere.
                    byte[] data19 = new byte[164];
                    System.arraycopy(Hex.decodeHex(CHIP), 0, data19, 8, 10);
                    // The code must fit in the 120 bytes between offset 42 and the status, or
                    // arraycopy throws and the exception is wrapped below.
                    System.arraycopy(code.getBytes(StandardCharsets.US_ASCII), 0, data19, 42, code.length());
                    data19[162] = (byte) 0x90;
                    return data19;
                }
                // Any other command gets 6D 00, the ISO 7816 status for an unsupported
                // instruction.
                return new byte[]{0x6D, 0x00};
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Makes the card: its MAC key (transc test domain, id chip uid + AID) and its chip-bound code. */
    private static void makeCard(String macMakerPack) throws Exception {
        // Drops the first hex character of CHIP, leaving 19 characters; the key id is these plus
        // the AID.
        String uid = EccCard.CHIP.substring(1);
        String maker = new File(ScanJobsTest.class.getResource("/softkey/" + macMakerPack).toURI()).getPath();
        EccCard.macKey = SEFactory.initMemory(MakerUtil.makeKey(uid + EccCard.AID, maker, null), "card " + macMakerPack);
        // The code is bound to the last 16 hex characters of uid, "028001000000018a", 8 bytes;
        // these equal CHIP.substring(4), which the test then expects as the uid extra.
        EccCard.code = productCode("jzsy_test_maker.pack", "", Hex.decodeHex(uid.substring(uid.length() - 16)));
    }

    /** The card is held to the phone: NFC reader mode finds a tag with IsoDep. */
    private static void touch(ScanActivity screen) throws Exception {
        // A mock tag whose tech list is one entry with an empty Bundle, so the screen can open it
        // as IsoDep and the EccCard shadow answers.
        Tag tag = Tag.createMockTag(Hex.decodeHex("04A1B2C3D4E5F6"), new int[]{3}, new Bundle[]{new Bundle()}, 1L);
        shadowOf(NfcAdapter.getDefaultAdapter(screen)).dispatchTagDiscovered(tag);
    }

    @Test
    @Config(shadows = EccCard.class)
    public void nfcTouchCodeFromHome() throws Exception {
        // NFC hardware, the system feature and the adapter must all report as present and on, or
        // ScanActivity would not use reader mode.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        HomeActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ll_code).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started(home, ScanActivity.class)).setup().get();

        // a genuine card: its MAC and code check out, and the code-info page opens for the touch
        makeCard("transc_test_maker.pack");
        touch(scan);
        // The card check runs in the background; the screen finishes once the page is started.
        await(scan::isFinishing);
        Intent page = started(scan, WebViewActivity.class);
        assertEquals(EccCard.code, page.getStringExtra("qrCodeId"));
        assertEquals("1", page.getStringExtra("type"));
        // The uid extra is CHIP's last 8 bytes in the URL-safe, unpadded, unwrapped Base64 of flag
        // 11.
        String uid = android.util.Base64.encodeToString(Hex.decodeHex(EccCard.CHIP.substring(4)), 11);
        assertEquals(uid, page.getStringExtra("uid"));
        Uri url = Uri.parse(page.getStringExtra("skipUrl").replace("#/", ""));
        assertEquals("1", url.getQueryParameter("scantype"));
        assertEquals(uid, url.getQueryParameter("uid"));
        assertEquals(android.util.Base64.encodeToString(EccCard.code.getBytes(), 11), url.getQueryParameter("qrcode"));

        // a card whose MAC key is of another domain: the fake-product dialog
        scan = Robolectric.buildActivity(ScanActivity.class, new Intent(home, ScanActivity.class)).setup().get();
        // The card's MAC key comes from the jzsy pack here instead of the transc pack, so its MAC
        // does not verify.
        makeCard("jzsy_test_maker.pack");
        touch(scan);
        // An effectively final copy so the lambda can capture it.
        ScanActivity fakeScan = scan;
        // The dialog field stays null until the background check fails, so the test waits for it
        // before reading its title.
        await(() -> fakeScan.fakeProductDialog != null);
        assertEquals(FAKE, fakeDialogTitle(scan));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void productQrFromWebScanScreen() throws Exception {
        // Granted before the screen starts, so the web screen does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, JsWebActivity.class).putExtra("webviewurl", "https://c.vendor.example/ngxlocal/apps/#/index");
        JsWebActivity jsWeb = Robolectric.buildActivity(JsWebActivity.class, intent).setup().get();
        // The page's scan bridge opens CodeZxingActivity, which this screen uses instead of Home's
        // scanner.
        js(jsWeb.findViewById(R.id.wv_js), "actionScanCode", "codeScan");
        CodeZxingActivity scan = Robolectric.buildActivity(CodeZxingActivity.class, started(jsWeb, CodeZxingActivity.class)).setup().get();

        // the torch
        scan.findViewById(R.id.tv_sdt).performClick();
        assertEquals("关闭手电筒", text(scan, R.id.tv_sdt));
        // On this screen the camera is held by the surface view, not by the activity.
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.surface_customize_view_scan), "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scan.findViewById(R.id.tv_sdt).performClick();
        assertEquals("打开手电筒", text(scan, R.id.tv_sdt));

        // a picture without a code: the user is asked for a clearer one
        scan.findViewById(R.id.tv_xc).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An album pick answered with the all-white picture; the toast asking for a clearer
        // picture is posted later, hence await.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(qrPicture(null)));
        await(() -> scan.getString(R.string.select_clear_qrcode).equals(ShadowToast.getTextOfLatestToast()));

        // a genuine code from the album: its code-info page
        String code = URL + productCode("jzsy_test_maker.pack", "LOT-2024");
        shadowOf(scan).clearNextStartedActivities();
        scan.findViewById(R.id.tv_xc).performClick();
        pick = shadowOf(scan).getNextStartedActivityForResult();
        // Cleared so started() below finds the page and not the picker.
        shadowOf(scan).clearNextStartedActivities();
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(qrPicture(code)));
        await(scan::isFinishing);
        Intent page = started(scan, WebViewActivity.class);
        Uri url = Uri.parse(page.getStringExtra("skipUrl").replace("#/", ""));
        // This screen opens the code page on another host than Home's scan does, yet with the same
        // qrcode form.
        assertEquals("codeinfo.example", url.getHost());
        assertEquals(android.util.Base64.encodeToString(code.getBytes(), 11), url.getQueryParameter("qrcode"));
        assertEquals(code.substring(URL.length()), page.getStringExtra("qrCodeId"));
    }

    /** The text of the QR code in the picture. */
    private static String decode(int width, int height, int[] pixels) throws Exception {
        // ZXing reads ARGB ints as luminance; it throws if the picture holds no code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void shareAppFromHome() throws Exception {
        // Built directly instead of through startHome, since sharing does not need the security
        // SDK.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_share).performClick();
        ShareCodeDialog dialog = (ShareCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView codeView = ReflectionHelpers.getField(dialog, "codeView");
        // The code is checked by decoding the bitmap shown, not by reading a field.
        Bitmap shown = ((BitmapDrawable) codeView.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        assertEquals("https://api.vendor.example/h5/app/download.html", decode(shown.getWidth(), shown.getHeight(), pixels));

        // a long press saves the code into the phone's pictures
        codeView.performLongClick();
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, so the pictures directory must be empty when the test
        // starts.
        assertEquals(1, saved.length);
        BufferedImage picture = ImageIO.read(saved[0]);
        int[] savedPixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        assertEquals("https://api.vendor.example/h5/app/download.html", decode(picture.getWidth(), picture.getHeight(), savedPixels));
        // the back key closes it
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
