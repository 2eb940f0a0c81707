/*
 * Hosts a web page in a WebView and gives its JavaScript named objects that reach native screens:
 * closing, camera scanning, opening a link, payment, sharing and a cashier screen. start packs the
 * URL, title and title flag into the intent. onCreate reads them, shows or hides the toolbar, and
 * then init configures the WebView, registers the bridges and loads the page. Results go back into
 * the page by calling its script functions: setLoginInfo after a matching activity result, and
 * jsPayResult on every resume. onDestroy clears queued handler messages, then stops and destroys
 * the WebView.
 */
package com.calleza.msjz.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.calleza.msjz.util.GpsUtils;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.WxShareUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.moudle.pay.PaymentMethodActivity;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;

public class JsWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_js)
    WebView wvJs;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;

    private String pageUrl;
    private String pageTitle;
    private boolean showTitle;

    /**
     * Passed unchanged to the page's jsPayResult on each onResume; this class does not reassign
     * it.
     */
    private String payResult = "123";
    /**
     * Overwritten with every title the page reports; it is true only for the two titles checked in
     * onReceivedTitle.
     */
    private boolean isTimeoutTitle;

    /**
     * Created while the activity is constructed, so it uses the main looper. Only a message whose
     * what is 40404 is acted on, and it replaces the page with the bundled timeout page.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 40404) {
                wvJs.loadUrl("file:///android_asset/timeout.html");
            }
        }
    };

    /**
     * Static launcher. These extra keys are the ones onCreate reads back, and showTitle decides
     * whether the toolbar appears.
     */
    public static void start(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, JsWebActivity.class);
        intent.putExtra("webviewurl", url);
        intent.putExtra("jsTitle", title);
        intent.putExtra("isShowTitle", showTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_web);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("webviewurl");
        // A missing flag falls back to false and hides the toolbar. A missing URL leaves pageUrl
        // null.
        showTitle = intent.getBooleanExtra("isShowTitle", false);
        pageTitle = intent.getStringExtra("jsTitle");

        if (showTitle) {
            title.setText(pageTitle);
            toolbar.setVisibility(View.VISIBLE);
            // The toolbar title is empty so that only the separate title TextView shows pageTitle.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The back arrow steps back through the WebView history first, and closes the activity
            // only when no history is left.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (wvJs.canGoBack()) {
                        wvJs.goBack();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }

        Log.e("JsWebActivity", "webviewurl:" + pageUrl);
        init();
    }

    private void init() {
        wvJs.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Mixed content mode exists from API 21. Compatibility mode lets an https page load some
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0 http https
            wvJs.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvJs.getSettings().setSupportZoom(true);
        wvJs.getSettings().setBuiltInZoomControls(false);
        wvJs.getSettings().setJavaScriptEnabled(true);
        wvJs.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of using cached copies.
        wvJs.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvJs.setWebViewClient(new WebViewClient());
        wvJs.setWebChromeClient(chromeClient);
        // A WebView keeps only the last client it was given, so this client is the one in effect.
        wvJs.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // These callbacks already run on the UI thread, so runOnUiThread executes the body
                // at once. It hides the spinner and reveals the WebView.
                runOnUiThread(() -> {
                    mProgress.setVisibility(View.GONE);
                    wvJs.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                runOnUiThread(() -> mProgress.setVisibility(View.VISIBLE));
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame timeouts and connection failures swap in the bundled timeout
                // page. Failed sub-resources and other error codes leave the page as it is. This
                // overload is called from API 23.
                super.onReceivedError(view, request, error);
                int errorCode = error.getErrorCode();
                if (request.isForMainFrame() && (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT)) {
                    view.loadUrl("file:///android_asset/timeout.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        //关闭页面
        wvJs.addJavascriptInterface(new CloseBridge(), "actionCloseWebview");
        //扫一扫
        wvJs.addJavascriptInterface(new ScanBridge(), "actionScanCode");
        //打开一个链接
        wvJs.addJavascriptInterface(new UrlBridge(), "actionOpenUrl");
        //支付
        wvJs.addJavascriptInterface(new JsPaymentBridge(), "actionSubmitOrder");
        wvJs.addJavascriptInterface(new CloseBridge(), "actionCloseWebview");
        //分享到微信
        wvJs.addJavascriptInterface(new ShareBridge(), "actionWxShare");
        //进入收银界面
        wvJs.addJavascriptInterface(new CashierBridge(), "actionOpenCashier");

        // Registered interfaces become visible to script only from the next page load, so the load
        // comes after all registrations.
        wvJs.loadUrl(pageUrl);
        // Queued right after pageUrl, this javascript: URL asks the current page to reload itself.
        wvJs.loadUrl("javascript:window.location.reload( true )");
    }


    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Each reported title overwrites the flag, so it reflects only the latest title.
            if (s.equals("家政服务") || s.equals("TimeOut")) {
                isTimeoutTitle = true;
            } else {
                isTimeoutTitle = false;
            }
        }
    };

    /**
     * 关闭页面
     */
    private class CloseBridge {
        /**
         * Bridge methods are called from script as window.actionCloseWebview.jsClose() and run on
         * a WebView background thread.
         */
        @android.webkit.JavascriptInterface
        public void jsClose() {
            finish();
        }
    }

    /**
     * 调用扫一扫
     */
    private class ScanBridge {
        @android.webkit.JavascriptInterface
        public void codeScan() {
            // Bridge calls arrive on a background thread, so the scan flow, which shows dialogs
            // and starts activities, is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestCameraScan();
                }
            });
        }
    }

    /**
     * 调用打开一个链接的功能
     */
    private class UrlBridge {

        @android.webkit.JavascriptInterface
        public void openUrl(String url) {
            // Hands the URL to whichever app handles ACTION_VIEW for it. startActivity throws
            // ActivityNotFoundException if no app does.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Opens this app's system details page, where the user can grant a permission denied earlier.
     */
    private void openAppSettings() {
        //用户拒绝了权限，跳转到App详细信息页面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    /**
     * Two checks run in order. If location services are off, a notice dialog ends the flow.
     * Otherwise the camera permission is requested; a grant opens CodeZxingActivity, and a denial
     * offers the settings page.
     */
    private void requestCameraScan() {
        boolean isOpen = GpsUtils.isLocationEnabled(JsWebActivity.this);
        if (isOpen == false) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.location_close))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
            return;
        }
        // RxPermissions emits one Boolean for the single permission requested, and it is true only
        // when the camera permission is granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept( Boolean granted) throws Exception {
                        if (granted) {
                            startActivity(new Intent(JsWebActivity.this, CodeZxingActivity.class));
                        } else {
                            new AlertDialog.Builder(JsWebActivity.this)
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

    /**
     * 调用分享到微信的功能
     */
    private class ShareBridge {
        @android.webkit.JavascriptInterface
        public void wxShare(String title, String desc, String thumbUrl) {
            // The three strings from script are forwarded unchanged, with a fixed 0 and null for
            // the other shareWeb arguments.
            WxShareUtils.shareWeb(JsWebActivity.this, 0, title, desc, thumbUrl, null);
        }
    }


    /**
     * 调用支付的功能
     */
    private class JsPaymentBridge {
        @JavascriptInterface
        public void submitOrder(String cuserId, String merId, String orderNo, String payPrice, String extOrderNo, String orderTitle) {
            // Sets the static SEHttpUtil.context to this activity before the payment screen opens.
            SEHttpUtil.context = JsWebActivity.this;
            Intent intent = new Intent(JsWebActivity.this, PaymentMethodActivity.class);
            // The cuserId extra comes from the stored preference useid, not from the script
            // arguments.
            String userId = PrefsUtils.getString("useid", "");
            SharedPreferencesHelper.putValueByKey(JsWebActivity.this, "orderPageUrl", orderTitle);
            intent.putExtra("cuserId", userId);
            intent.putExtra("phone", cuserId);
            intent.putExtra("merId", merId);
            intent.putExtra("amount", orderNo);
            intent.putExtra("extOrderNo", payPrice);
            intent.putExtra("notifyUrl", extOrderNo);
            intent.putExtra("pageUrl", orderTitle);
            startActivity(intent);
            // This activity finishes right after starting the payment screen, so the WebView is
            // destroyed and this page gets no jsPayResult call.
            finish();
        }
    }

    /**
     * 调用支付的功能
     */
    private class CashierBridge {
        @JavascriptInterface
        public void openCashier(String json) {
            Log.e("openCashier", json);
            // Expects a JSON object string with a url field. fastjson's getString returns null
            // when the field is absent, and that null is passed on as the extra.
            JSONObject jsonObject = JSON.parseObject(json);
            String requestUrl = jsonObject.getString("url");
            Intent intent = new Intent(JsWebActivity.this, CashierDeskActivity.class);
            intent.putExtra("url", requestUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 213 with RESULT_OK pushes login data to the page; any other result is
        // ignored.
        if (requestCode == 213 && resultCode == RESULT_OK) {
            // The token, user id and phone come from stored preferences, with empty strings when a
            // key is missing. They are sent with a fixed appId.
            String token = PrefsUtils.getString("token", "");
            String userId = PrefsUtils.getString("useid", "");
            String phone = PrefsUtils.getString("username", "");
            JSONObject user = new JSONObject();

            user.put("token", token);
            user.put("userId", userId);
            user.put("phone", phone);
            user.put("appId", "YOUR_APP_ID");
            String jsonStr = new Gson().toJson(user).toString();
            // The JSON text is wrapped in single quotes inside a javascript: URL, so setLoginInfo
            // receives it as one string argument.
            wvJs.loadUrl("javascript:setLoginInfo('" + jsonStr + "')");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume, when onCreate has only just started loading the page.
        wvJs.loadUrl("javascript:jsPayResult('" + payResult + "')");
    }

    @Override
    protected void onDestroy() {
        // Clearing handler messages first keeps a queued timeout load from reaching the WebView
        // after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        wvJs.stopLoading();
        wvJs.destroy();
        super.onDestroy();
    }

}
