/*
 * Hosts a WebView page whose URL, optional toolbar title and title visibility come from the
 * launching intent, and lets the page call back into the app through four JavaScript bridges:
 * close the screen, start a code scan, open an external URL, or hand an order to the payment
 * screen. onCreate reads the extras and calls init, which configures the WebView, installs the
 * clients and bridges, and loads the page. Each page start arms a timer that, after timeoutMillis,
 * posts message 40404 to timeoutHandler, which swaps in the local timeout page if loading has not
 * reached 100%. The page title sets isServiceTitle, which onKeyDown reads to choose between
 * WebView history and leaving the activity.
 */
package com.calleza.msjz.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.util.GpsUtils;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.moudle.pay.PaymentMethodActivity;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class JsWebSecondaryPageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_js)
    WebView wvJs;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;


    /**
     * Shown in the toolbar only when isShowTitle is true.
     */
    private String jsTitle;
    private String webViewUrl;
    private boolean isShowTitle;
    private boolean isServiceTitle;
    /**
     * Timer for the page currently loading; replaced on every onPageStarted and cancelled on page
     * finish or destroy.
     */
    private Timer timeoutTimer;
    /**
     * 60 * 1000 = 60000 ms, so the timeout check runs one minute after a page starts.
     */
    private long timeoutMillis = 60 * 1000;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there; the timer thread cannot touch the WebView directly and posts here
     * instead.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 40404:
                    // A page that reached 100% between the timer firing and this message being
                    // handled is left as it is.
                    if (wvJs.getProgress() < 100) {
                        wvJs.loadUrl("file:///android_asset/timeout.html");
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_web);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        webViewUrl = intent.getStringExtra("webviewurl");
        isShowTitle = intent.getBooleanExtra("isShowTitle", false);
        jsTitle = intent.getStringExtra("jsTitle");
        // isShowTitle defaults to false, so without the extra the toolbar is hidden and jsTitle is
        // ignored.
        if (isShowTitle) {
            title.setText(jsTitle);
            toolbar.setVisibility(View.VISIBLE);
            initToolbar(toolbar, null);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        Log.e("JsWebActivity", "webviewurl:" + webViewUrl);
        init();

    }

    /**
     * Exposed to the page as actionScanCode.codeScan(); JavascriptInterface calls arrive on a
     * WebView background thread, so the work is moved to the UI thread before any dialog or
     * permission request.
     */
    private class ScanJsBridge {

        @JavascriptInterface
        public void codeScan() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestCameraAndScan();
                }
            });
        }

    }

    private class OrderJsBridge {

        @JavascriptInterface
        public void submitOrder(String phone, String merId, String amount, String extOrderNo, String notifyUrl, String pageUrl) {
            // Gives the payment SDK's static context field this activity before its screen starts.
            SEHttpUtil.context = JsWebSecondaryPageActivity.this;
            Intent intent = new Intent(JsWebSecondaryPageActivity.this, PaymentMethodActivity.class);
            String userId = PrefsUtils.getString("useid", "");
            SharedPreferencesHelper.putValueByKey(JsWebSecondaryPageActivity.this, "orderPageUrl", pageUrl);
            intent.putExtra("cuserId", userId);
            intent.putExtra("phone", phone);
            intent.putExtra("merId", merId);
            intent.putExtra("amount", amount);
            intent.putExtra("extOrderNo", extOrderNo);
            intent.putExtra("notifyUrl", notifyUrl);
            intent.putExtra("pageUrl", pageUrl);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Location must be enabled first; if it is off, a non-cancelable dialog is shown and no scan
     * starts. Otherwise the camera permission is requested: granted opens CodeZxingActivity,
     * denied shows a dialog whose positive button opens this app's settings page.
     */
    private void requestCameraAndScan() {
        if (!GpsUtils.isLocationEnabled(JsWebSecondaryPageActivity.this)){
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.location_close))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                startActivity(new Intent(JsWebSecondaryPageActivity.this, CodeZxingActivity.class));
                            } else {
                                new androidx.appcompat.app.AlertDialog.Builder(JsWebSecondaryPageActivity.this)
                                        .setTitle(getString(R.string.permissions_tips))
                                        .setMessage(getString(R.string.scan_it_need_permission))
                                        .setNegativeButton(getString(R.string.cancle), null)
                                        .setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                openAppSettings();
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }
                    });
        }

    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this package name targets this app's own details screen.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Every title change overwrites isServiceTitle: true only for the service page title or
     * "TimeOut", false for any other title.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.equals("家政服务") || title.equals("TimeOut")) {
                isServiceTitle = true;
            } else {
                isServiceTitle = false;
            }
        }
    };


    private void init() {

        wvJs.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version check.
            wvJs.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        wvJs.getSettings().setSupportZoom(true); //设置支持缩放
        wvJs.getSettings().setBuiltInZoomControls(false);
        wvJs.getSettings().setJavaScriptEnabled(true);
        // Pages are always fetched from the network, never from the WebView cache.
        wvJs.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvJs.setWebViewClient(new WebViewClient());

        wvJs.setWebChromeClient(chromeClient);
        // This client replaces the plain one set just above and is the one in effect.
        wvJs.setWebViewClient(new WebViewClient() {
            // Every link is loaded inside this WebView; returning true stops the system from
            // handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
                wvJs.setVisibility(View.VISIBLE);
                // Cancelling here stops the pending timeout check for a page that has finished.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(View.VISIBLE);

                // Only the newest page's timer may fire; the previous one is cancelled before a
                // new one is created.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // The task captures this local timer so it cancels its own Timer even if
                // timeoutTimer has since been replaced.
                final Timer timer = new Timer();
                timeoutTimer = timer;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timeoutHandler.sendEmptyMessage(40404);
                        timer.cancel();
                        timer.purge();

                    }
                };
                // Runs first after timeoutMillis (60000 ms) with a 1 ms period, but the task
                // cancels its timer on its first run, so it fires only once.
                timeoutTimer.schedule(task, timeoutMillis, 1);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                int code = error.getErrorCode();
                if (request.isForMainFrame() && (code == ERROR_TIMEOUT || code == ERROR_CONNECT)) {
                    view.loadUrl("file:///android_asset/timeout.html");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error aborts the load instead of proceeding.
                handler.cancel();
            }
        });


        // The page reaches these objects as window.actionCloseWebview, actionScanCode,
        // actionOpenUrl and actionSubmitOrder.
        wvJs.addJavascriptInterface(new CloseJsBridge(), "actionCloseWebview");
        wvJs.addJavascriptInterface(new ScanJsBridge(), "actionScanCode");
        wvJs.addJavascriptInterface(new UrlJsBridge(), "actionOpenUrl");
        wvJs.addJavascriptInterface(new OrderJsBridge(), "actionSubmitOrder");
        wvJs.loadUrl(webViewUrl);
        // A javascript: URL runs in the current page context, here asking it to reload with
        // forceGet set to true.
        wvJs.loadUrl("javascript:window.location.reload( true )");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Removes a timeout message already queued, so the handler does not load into the WebView
        // after destroy.
        timeoutHandler.removeMessages(40404);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wvJs.canGoBack()) {
                if (!isServiceTitle) {
                    wvJs.goBack(); //goBack()表示返回WebView的上一页面
                    return true;
                }
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CloseJsBridge {

        @JavascriptInterface
        public void jsClose() {
            // Called from the page as actionCloseWebview.jsClose().
            finish();
        }

    }

    private class UrlJsBridge {

        @JavascriptInterface
        public void openUrl(String url) {
            Uri uri = Uri.parse(url);
            // The BROWSABLE category limits matches to activities that accept links from a
            // browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("JsWebActivity", "no activity for url: " + url);
            }

        }

    }

}
