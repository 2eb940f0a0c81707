/*
 * An activity that shows a web page in a ProgressWebView, with the URL and toolbar title taken
 * from intent extras under KEY_URL and KEY_TITLE. The three views must be bound before initToolBar
 * and initViews run. initToolBar reads title, which only initViews assigns, so the title appears
 * only if initViews runs first. Every link the page follows loads inside the same WebView.
 */
package com.selratro.qw.paysdk.moudle.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.moudle.view.ProgressWebView;
import com.selratro.qw.paysdk.utils.L;

public class PayWebActivity extends RxBaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wv_description)
    ProgressWebView wvDescription;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String url;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_method_description;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText(title);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow simply closes the activity.
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both values are null if the extras are missing.
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);

        wvDescription.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        L.i("url=" + url);
        wvDescription.loadUrl(url);
    }
}
