/*
 * Shows a scanned code's detail page in a WebView and falls back to an offline summary built from
 * the code itself. onCreate reads the code and URL extras, configures the WebView, and calls the
 * PermissionView presenter with true or false. The PermissionCallback methods then load the page,
 * show the offline view, or fill the offline code fields from the local database. loadCodePage
 * rebuilds the page URL from stored user, device and location data, and runs on refresh, after a
 * successful login, or on EventBus events. A Timer and Handler pair swaps in a local timeout page
 * when a load stalls, and the JavaScript bridges let the page open other screens, change the
 * toolbar, or close the activity.
 */
package com.calleza.msjz.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.response.ReferenceCompany;
import com.calleza.msjz.api.response.ReferenceProduct;
import com.calleza.msjz.bean.CodeIntegrationVo;
import com.calleza.msjz.eventBus.UpdateH5Event;
import com.calleza.msjz.ui.contract.PermissionCallback;
import com.calleza.msjz.ui.contract.PermissionView;
import com.calleza.msjz.ui.presenter.AutoLoginPresenter;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeParserFactory;
import com.selratro.lmjz.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements PermissionCallback {
    /**
     * URL of the load started by onPermissionGranted; back navigation stops going back in WebView
     * history once the decoded current URL equals it.
     */
    private String initialUrl;
    private String qrCode2;
    private String qrCodeId;
    /**
     * Page to load: it comes from the intent extra at first and is replaced by each loadCodePage
     * call.
     */
    private String skipUrl;
    private int codeType;
    private PermissionView presenter;
    private String[] items;
    private String scanType;
    private String uid;
    private Timer timeoutTimer;
    /**
     * Set when the timeout page or the offline summary is shown; while it is true, back finishes
     * the activity instead of navigating the WebView.
     */
    private boolean loadFailed = false;
    private long timeoutMillis = 60000; //页面加载超时时间（毫秒）
    @BindView(R.id.web)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.offline)
    LinearLayout mOfflineView;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(butterknife.runtime.R.id.title)
    TextView webviewTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_offline_company)
    TextView tv_offline_company;
    @BindView(R.id.tv_offline_product)
    TextView tv_offline_product;
    @BindView(R.id.tv_offline_code)
    TextView tv_offline_code;
    @BindView(R.id.rl_detail_js)
    RelativeLayout rl_detail_js;

    /**
     * Exposed to page script as actionReloadUrl; it replaces this screen with the shopping mall
     * screen, which shows the given URL without a title.
     */
    private class JsReloadBridge {
        @JavascriptInterface
        public void reloadUrl(String url) {
            Intent intent = new Intent(WebViewActivity.this, DsShoppingMallActivity.class);
            intent.putExtra("webviewurl", url);
            intent.putExtra("isShowTitle", false);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Exposed as actionOpenUrl; it hands the URL to whichever app handles ACTION_VIEW for it.
     */
    private class JsOpenUrlBridge {
        @JavascriptInterface
        public void openUrl(String url) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    /**
     * Exposed as actionGetAppDeviceId; it returns the same device id that loadCodePage sends as
     * pdacode.
     */
    private class JsDeviceIdBridge {
        @JavascriptInterface
        public String appDeviceId() {
            return MyApplication.getInstance().getAppDeviceId();
        }

    }

    /**
     * Exposed as actionOpenShopMall.
     */
    private class JsShopMallBridge {
        @JavascriptInterface
        public void openShopMallUrl(String url) {
            openShopMall(url);
        }
    }

    /**
     * Opens the shopping mall screen; a mall link gains userId, exuserId, phone, appId and token
     * parameters read from preferences.
     */
    private void openShopMall(String url) {
        StringBuffer stringBuffer = new StringBuffer(url);
        String phone = PrefsUtils.getString("username", "");
        String userId = PrefsUtils.getString("useid", "");
        String token = PrefsUtils.getString("token", "");
        // The user is added only to a link on the mall's host; another page's link opens as given.
        if (HomeActivity.isMallUrl(url)) {
            stringBuffer.append("&userId=" + userId)
                    .append("&exuserId=" + userId)
                    .append("&phone=" + phone)
                    .append("&appId=YOUR_APP_ID")
                    .append("&token=" + token);
        }
        String webviewUrl = stringBuffer.toString();
        Intent intent = new Intent(this, DsShoppingMallActivity.class);
        intent.putExtra("webviewurl", webviewUrl);
        startActivity(intent);
    }

    /**
     * Exposed as actionStepToLogin; it uses request code 213, which onActivityResult does not act
     * on, so the page is not rebuilt after this login.
     */
    private class JsLoginBridge {

        @JavascriptInterface
        public void stepToLogin() {
            Intent intent = new Intent(WebViewActivity.this, SMSLoginActivity.class);
            intent.putExtra("toLogin", "1");
            startActivityForResult(intent, 213);
        }

    }

    /**
     * Exposed as actionOpenCashier; it passes the URL to the cashier screen under the "url" extra.
     */
    private class JsCashierBridge {

        @JavascriptInterface
        public void openCashier(String url) {
            Intent intent = new Intent(WebViewActivity.this, CashierDeskActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Exposed as actionHideTitle; bridge methods run on a WebView background thread, so view
     * changes are posted to the UI thread.
     */
    private class JsHideTitleBridge {
        @JavascriptInterface
        public void hideTitle() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setVisibility(View.GONE);
                    mBtnLogin.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Exposed as actionShowTitle; the login button reappears only when the stored login status is
     * false.
     */
    private class JsShowTitleBridge {
        @JavascriptInterface
        public void showTitle() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setVisibility(View.VISIBLE);
                    boolean isLogged = PrefsUtils.getBoolean("login_status", false);
                    mBtnLogin.setVisibility(isLogged ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * Exposed as actionCloseWebview.
     */
    private class JsCloseBridge {
        @JavascriptInterface
        public void jsClose() {
            finish();
        }
    }

    /**
     * Exposed as Android; done() starts login with request code 212, and a successful result for
     * that code reloads the page through loadCodePage.
     */
    public class JsLoginDoneBridge {
        JsLoginDoneBridge(Context context) {
        }

        @JavascriptInterface
        public void done() {
            clickBtnLogin();
        }
    }

    /**
     * Configures the WebView with no cache, DOM storage and JavaScript on, and mixed content in
     * compatibility mode on Lollipop and later, then registers each bridge under the script name
     * the page calls.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                setProgressIndicator(false);
                // The page finished within the limit, so the pending timeout is cancelled.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                }

            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                setProgressIndicator(true);
                // 取消上一次页面加载的超时计时
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                }
                timeoutTimer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timeoutHandler.sendEmptyMessage(40404);
                        timeoutTimer.cancel();
                        timeoutTimer.purge();
                    }
                };
                // First run comes after timeoutMillis (60000 ms by default); the task cancels the
                // timer when it runs.
                timeoutTimer.schedule(timerTask, timeoutMillis, 1);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // This older overload acts only below Android M; on M and later the
                // WebResourceRequest overload handles errors.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Errors on a page whose URL contains brhDetail_CN are ignored, and that page
                // stays shown.
                if (webView.getUrl() != null && webView.getUrl().contains("brhDetail_CN")) {
                    return;
                }
                loadFailed = true;
                webView.loadUrl("file:///android_asset/timeout.html");
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only a failure of the main document replaces the page; failed images, scripts
                // and other subresources are ignored.
                if (request.isForMainFrame()) {
                    if (webView.getUrl() != null && webView.getUrl().contains("brhDetail_CN")) {
                        return;
                    }
                    loadFailed = true;
                    webView.loadUrl("file:///android_asset/timeout.html");
                }
            }
        });
        mWebView.addJavascriptInterface(new JsLoginDoneBridge(this), "Android");
        mWebView.addJavascriptInterface(new JsCloseBridge(), "actionCloseWebview");
        mWebView.addJavascriptInterface(new JsOpenUrlBridge(), "actionOpenUrl");
        mWebView.addJavascriptInterface(new JsReloadBridge(), "actionReloadUrl");
        mWebView.addJavascriptInterface(new JsShopMallBridge(), "actionOpenShopMall");
        mWebView.addJavascriptInterface(new JsDeviceIdBridge(), "actionGetAppDeviceId");
        mWebView.addJavascriptInterface(new JsShowTitleBridge(), "actionShowTitle");
        mWebView.addJavascriptInterface(new JsHideTitleBridge(), "actionHideTitle");
        mWebView.addJavascriptInterface(new JsLoginBridge(), "actionStepToLogin");
        mWebView.addJavascriptInterface(new JsCashierBridge(), "actionOpenCashier");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    /**
     * Builds skipUrl for the code info page and reports the network state to the presenter; it
     * does not load the URL itself.
     */
    public void loadCodePage() {
        StringBuffer stringBuffer = new StringBuffer("https://h5.example/");
        String userId = PrefsUtils.getString("useid", "");
        String phone = PrefsUtils.getString("username", "");
        String token = PrefsUtils.getString("token", "");
        String country = SpLocationUtils.getString("country", "");
        String province = SpLocationUtils.getString("province", "");
        String cityg = SpLocationUtils.getString("city", "");
        String area = SpLocationUtils.getString("area", "");
        String street = SpLocationUtils.getString("street", "");
        String streetNumber = SpLocationUtils.getString("streetNum", "");
        String poiName = SpLocationUtils.getString("poiName", "");
        // Location from saved preferences, plus the app's current coordinates, goes into logData.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", country);
        jsonObject.put("province", province);
        jsonObject.put("city", cityg);
        jsonObject.put("area", area);
        // For example, street "Main St", streetNum "5" and poiName "Park" give "Main St5 Park",
        // because only one space is inserted.
        jsonObject.put("userAddress", street + streetNumber + " " + poiName);
        jsonObject.put("latitude", MyApplication.getInstance().getLatitude());
        jsonObject.put("longitude", MyApplication.getInstance().getLongitude());
        // The URL-safe alphabet with no padding or line breaks keeps '+', '/', '=' and newlines
        // out of the value, so it can sit in the query without further escaping.
        String encode = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The route follows '#', so these parameters are part of the fragment rather than a query
        // the server receives.
        stringBuffer.append("ngxlocal/apps/#/codeInfo")
                .append("?userid=" + userId)
                .append("&appid=YOUR_APP_ID")
                .append("&appversion=2.8.0")
                .append("&pdacode=" + MyApplication.getInstance().getAppDeviceId())
                .append("&qrcode=" + qrCode2)
                .append("&scantype=" + scanType)
                .append("&uid=" + uid)
                .append("&grantToken=" + token)
                .append("&language=zh-Hans")
                .append("&userName=" + phone)
                .append("&sourceType=1")
                .append("&addLog=1")
                .append("&logData=" + encode);
        skipUrl = stringBuffer.toString();
        // With no network the user sees a toast, and the presenter gets false instead of true.
        if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
            presenter.onPermissionResult(items, true);
        } else {
            AndroidUtilities.toast(this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
            presenter.onPermissionResult(items, false);
        }
    }

    @OnClick({R.id.btn_login})
    void clickBtnLogin() {
        Intent intent = new Intent(this, SMSLoginActivity.class);
        intent.putExtra("toLogin", "1");
        startActivityForResult(intent, 212);
    }

    @OnClick({R.id.tv_refresh})
    void clickBtnRefresh() {
        loadCodePage();
    }

    @Override
    public void onPermissionGranted(boolean hidden) {
        loadFailed = false;
        mBtnLogin.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // Falls back to qrCodeId so that later loadCodePage calls have a qrcode value.
        if (TextUtils.isEmpty(qrCode2)) {
            qrCode2 = qrCodeId;
        }
        // Recorded so that back handling knows where this load began.
        initialUrl = skipUrl;
        mWebView.clearCache(true);
        mWebView.clearHistory();
        Map<String, String> map = new HashMap<>();
        map.put("Accept-Language", "zh");
        mWebView.loadUrl(skipUrl, map);
        // Queued after the load; it asks the page script to reload the current location.
        mWebView.loadUrl("javascript:window.location.reload( true )");
    }

    @Override
    public void onPermissionDenied(boolean hidden) {
        mOfflineView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setProgressIndicator(boolean active) {
        // The progress bar and rl_detail_js take turns: while loading the bar shows and the layout
        // is hidden, and the reverse afterwards.
        mProgress.setVisibility(active ? View.VISIBLE : View.GONE);
        rl_detail_js.setVisibility(active ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 212 && resultCode == RESULT_OK) {
            loadCodePage();
        }
    }

    /**
     * Each UpdateH5Event rebuilds the page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(UpdateH5Event event) {
        loadCodePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Toolbar back works like the hardware back key: it finishes after a failure, goes back in
        // WebView history until the decoded URL equals initialUrl, and otherwise does a normal
        // back.
        initToolbar(toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadFailed) {
                    WebViewActivity.this.finish();
                } else if (!TextUtils.isEmpty(mWebView.getUrl())) {
                    try {
                        // The current URL is decoded before it is compared with initialUrl; for
                        // example, "%2F" becomes "/".
                        String url = URLDecoder.decode(mWebView.getUrl(), "UTF-8");
                        if (mWebView.canGoBack() && !initialUrl.equals(url)) {
                            mWebView.goBack();
                        } else {
                            WebViewActivity.this.onBackPressed();
                        }
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                        WebViewActivity.this.onBackPressed();
                    }
                } else {
                    WebViewActivity.this.onBackPressed();
                }
            }
        });
        // init() runs before the extras are read and the presenter is called, so the client and
        // bridges are in place before any load.
        init();
        qrCode2 = getIntent().getStringExtra("qrCode");
        qrCodeId = getIntent().getStringExtra("qrCodeId");
        skipUrl = getIntent().getStringExtra("skipUrl");
        codeType = getIntent().getIntExtra("codeType", 0);
        items = getIntent().getStringArrayExtra("item");
        scanType = getIntent().getStringExtra("type");
        uid = getIntent().getStringExtra("uid");
        // codeType 1 hides the toolbar for this screen.
        if (codeType == 1) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        presenter = new AutoLoginPresenter(this);
        // The same false/true call that loadCodePage makes for no network or network, here decided
        // by whether the intent supplied a URL.
        if (TextUtils.isEmpty(skipUrl)) {
            presenter.onPermissionResult(items, false);
        } else {
            presenter.onPermissionResult(items, true);
        }
        // Registered last; from then on, onEvent and onCodeEvent can rebuild the page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued handler messages, so a late 40404 cannot load into the
        // destroyed WebView.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutHandler.removeCallbacksAndMessages(null);
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onEvent(String postionMsg) {
        Log.e("event", postionMsg + "");
        loadCodePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a failure the back key finishes the activity. While the WebView can go back and is
        // not at initialUrl, it goes back and consumes the key; otherwise it calls onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadFailed) {
                finish();
                return true;
            }
            if (!TextUtils.isEmpty(mWebView.getUrl())) {
                try {
                    String url = URLDecoder.decode(mWebView.getUrl(), "UTF-8");
                    if (mWebView.canGoBack() && !initialUrl.equals(url)) {
                        mWebView.goBack();
                        return true;
                    }
                    WebViewActivity.this.onBackPressed();
                } catch (UnsupportedEncodingException ex) {
                    WebViewActivity.this.onBackPressed();
                    ex.printStackTrace();
                }
            } else {
                WebViewActivity.this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the WebView's processing while the activity is not in the foreground.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    /**
     * Created during construction on the main thread, so messages from the Timer thread are
     * handled there: 40404 shows the timeout page and 40405 rebuilds the code page.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 40404:
                    loadFailed = true;
                    mWebView.loadUrl("file:///android_asset/timeout.html");
                    break;
                case 40405:
                    loadCodePage();
                    break;

            }
        }
    };

    @Override
    public void onPermissionsRequested(String[] permissions) {
        loadFailed = true;
        // qrCodeId is Base64-decoded for the version 0 layout and is also parsed into CodeInfo.
        byte[] decode = new com.selratro.ccks.codec.Base64().decode(qrCodeId);
        CodeInfo codeInfo = CodeParserFactory.parseCode(qrCodeId);
        if (codeInfo.getVersion().equals("0")) {
            // Version 0 shows 20 bytes starting at offset 6 of the decoded code; other versions
            // show the parsed getOnlyCode value.
            tv_offline_code.setText(new String(decode, 6, 20));
        } else {
            tv_offline_code.setText(codeInfo.getOnlyCode());
        }
        List<ReferenceProduct> referenceProducts = DBManager.getInstance(this).queryProducts();
        List<ReferenceCompany> referenceCompanies = DBManager.getInstance(this).queryCompanies();
        String companyNo = codeInfo.getCompanyNo();
        String productNo = codeInfo.getProductNo();
        String codeType = codeInfo.getCodeType();
        String companyName = "";
        // When several companies match, the last match wins.
        for (ReferenceCompany referenceCompany : referenceCompanies) {
            if (companyNo.equals(referenceCompany.getCompanyId())) {
                companyName = referenceCompany.getCompanyName();
            }
        }
        String productName = "";
        // A product name is found only for code type 1, and both the product and company numbers
        // must match.
        for (ReferenceProduct referenceProduct : referenceProducts) {
            if (productNo.equals(referenceProduct.getProductNo()) && companyNo.equals(referenceProduct.getCompanyId()) && codeInfo.getCodeType().equals("1")) {
                productName = referenceProduct.getName();
            }
        }

        if (TextUtils.isEmpty(companyName)) {
            tv_offline_company.setVisibility(View.GONE);
        } else {
            tv_offline_company.setVisibility(View.VISIBLE);
            tv_offline_company.setText(AndroidUtilities.ToSBC(companyName));
        }

        // Type 5 with no product name shows a placeholder string; every other case shows the
        // full-width name, even when it is empty.
        if (Objects.equals(codeType, "5") && TextUtils.isEmpty(productName)) {
            tv_offline_product.setVisibility(View.VISIBLE);
            tv_offline_product.setText(getResources().getString(R.string.empty_product_name));
        } else {
            tv_offline_product.setVisibility(View.VISIBLE);
            tv_offline_product.setText(AndroidUtilities.ToSBC(productName));
        }
        if (TextUtils.isEmpty(companyName) && TextUtils.isEmpty(productName)) {
            // The code is drawn bold when neither a company nor a product name was found.
            tv_offline_code.getPaint().setFakeBoldText(true);
        }
        //缓存条形码
        boolean isLogged = PrefsUtils.getBoolean("login_status", false);
        // Only code types 1 and 5 scanned by a logged-in user are saved, under the stored user
        // name.
        if ((Objects.equals(codeType, "1") || Objects.equals(codeType, "5")) && isLogged) {
            CodeIntegrationVo codeIntegrationVo = new CodeIntegrationVo();
            codeIntegrationVo.setUserName(PrefsUtils.getString("username", ""));
            codeIntegrationVo.setQrCode(qrCodeId);
            DBManager.getInstance(this).insertCodeIntegrationVo(codeIntegrationVo);
        }
    }
}
