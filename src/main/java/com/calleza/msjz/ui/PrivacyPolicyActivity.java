/*
 * Shows a bundled privacy page in a WebView and routes onward based on the "first_launch"
 * preference. onCreate binds the view, starts SplashActivity when the flag is true, or
 * HomeActivity with CLEAR_TOP otherwise, and finishes in both cases. It then configures the
 * WebView and loads the page. The page can call agreePolicy or disagreePolicy on a JavaScript
 * object named "android", which call navigateNext or onPolicyDisagreed.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.util.PrefsUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.selratro.lmjz.R;

/**
 * 隐私政策
 *
 */
public class PrivacyPolicyActivity extends RxAppCompatActivity {

    @BindView(R.id.wv_privacy_policy)
    WebView wvPrivacyPolicy;

    /**
     * Read once in onCreate; nothing here writes the preference back.
     */
    private boolean firstLaunch;
    //js映射
    private PolicyJsBridge policyBridge = new PolicyJsBridge();

    private void init() {
        wvPrivacyPolicy.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvPrivacyPolicy.getSettings().setSupportZoom(true);
        wvPrivacyPolicy.getSettings().setBuiltInZoomControls(false);
        // The page sees the plain string "android" as its user agent.
        wvPrivacyPolicy.getSettings().setUserAgentString("android");
        wvPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page instead of reusing a cached copy.
        wvPrivacyPolicy.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        wvPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = "file:///android_asset/privacy.html";
        // Registered before loadUrl so the object exists when the page's scripts run. Only the
        // @JavascriptInterface methods are reachable from the page.
        wvPrivacyPolicy.addJavascriptInterface(policyBridge, "android");
        wvPrivacyPolicy.loadUrl(url);
    }

    /**
     * Makes the same choice as onCreate: SplashActivity when firstLaunch is true, otherwise
     * HomeActivity with CLEAR_TOP. It finishes this screen either way.
     */
    public void navigateNext() {
        if (firstLaunch) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    public void onPolicyDisagreed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        // A missing preference counts as a first launch.
        firstLaunch = PrefsUtils.getBoolean("first_launch", true);
        if (!firstLaunch) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        // Runs after either branch has already called finish.
        init();
    }

    /**
     * A non-static inner class, so its methods can call the enclosing activity's navigateNext and
     * onPolicyDisagreed.
     */
    class PolicyJsBridge {
        @JavascriptInterface
        public void agreePolicy() {
            navigateNext();
        }

        @JavascriptInterface
        public void disagreePolicy() {
            onPolicyDisagreed();
        }
    }
}
