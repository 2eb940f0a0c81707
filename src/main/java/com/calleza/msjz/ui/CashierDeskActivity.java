/*
 * Shows the web page from the "url" extra in a WebView, with JavaScript and DOM storage enabled.
 * The toolbar back action walks back through the WebView history before it closes the screen. The
 * page-load callbacks toggle the progress bar and copy the page title into the title view. A
 * bridge object lets page script call jsClose, which finishes the activity.
 */
package com.calleza.msjz.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selratro.lmjz.R;

/**
 * Cashier page of an order (extra "url"). The page closes itself through actionCloseWebview.
 */
public class CashierDeskActivity extends BaseActivity {

    private WebView wvJs;
    private ProgressBar mProgress;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_desk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title);
        mProgress = findViewById(R.id.progressBar);
        wvJs = findViewById(R.id.wv_js);
        initToolbar(toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back through the page history first, so the activity closes only when there
                // is no earlier page.
                if (wvJs.canGoBack()) {
                    wvJs.goBack();
                } else {
                    finish();
                }
            }
        });
        WebSettings settings = wvJs.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        wvJs.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
                // The title is copied after every load, so it follows navigation inside the
                // WebView too.
                title.setText(view.getTitle());
            }
        });
        // Page script reaches the bridge as window.actionCloseWebview, and only methods marked
        // @JavascriptInterface are visible to it.
        wvJs.addJavascriptInterface(new CloseBridge(), "actionCloseWebview");
        wvJs.loadUrl(getIntent().getStringExtra("url"));
    }

    private class CloseBridge {
        @android.webkit.JavascriptInterface
        public void jsClose() {
            // JavaScript bridge methods run on a thread owned by the WebView, not on the main
            // thread.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's internal resources when the screen goes away.
        wvJs.destroy();
        super.onDestroy();
    }
}
