/*
 * Hosts a WebView that opens a shop home page with the stored user's id, phone and token in the
 * query string. onCreateView inflates the layout, creates a loading dialog that outside touches
 * cannot cancel, configures the WebView in init and then loads the URL built by initUrl. The
 * client shows the dialog when a page starts, and hides it and reveals the view when the page
 * finishes. It also keeps link navigation inside the same WebView. onDestroy dismisses the dialog
 * and destroys the WebView.
 */
package com.calleza.msjz.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

public class ShoppingMallFragment extends Fragment implements View.OnClickListener {

    private WebView wvJs;
    private Dialog loading;

    private void init() {
        wvJs.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, mixed HTTP content inside HTTPS pages is handled in compatibility
            // mode.
            wvJs.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvJs.getSettings().setSupportZoom(true);
        wvJs.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件,若为false,则该WebView不可缩放
        wvJs.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
        wvJs.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //关闭webview中缓存


        wvJs.setWebViewClient(new WebViewClient());
        wvJs.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                loading.dismiss();
                wvJs.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.show();
            }

            //连接失败或超时时显示超时页面
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                int errorCode = error.getErrorCode();
                // Only main-frame connection or timeout failures swap in the bundled timeout page;
                // failed sub-resources and other error codes leave the page as it is.
                if (request.isForMainFrame() && (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT)) {
                    view.loadUrl("file:///android_asset/timeout.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        wvJs.loadUrl("javascript:window.location.reload( true )"); //重新加载，刷新
    }

    private String initUrl() {
        StringBuffer urlBuilder = new StringBuffer("https://shop.example/");
        // Missing prefs default to empty strings, which yields parameters such as phone= with
        // nothing after the equals sign.
        String phone = PrefsUtils.getString("username", "");
        // Both userId and exuserId take this same stored value.
        String zcUserId = PrefsUtils.getString("useid","");
        String token = PrefsUtils.getString("token", "");
        String userid = "userId=" + zcUserId;
        String exuserid = "exuserId=" + zcUserId;
        String phoneParam = "phone=" + phone;
        String appIdParam = "appId=YOUR_APP_ID";
        String tokenParam = "token=" + token;
        // Example: useid 42, username p1 and token t give the base URL followed by
        // #/home?userId=42&exuserId=42&phone=p1&appId= plus the fixed app id, then &token=t.
        return urlBuilder
                .append("#/home")
                .append("?" + userid)
                .append("&" + exuserid)
                .append("&" + phoneParam)
                .append("&" + appIdParam)
                .append("&" + tokenParam)
                .toString();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_js_web, container, false);

        // Created before init and loadUrl, because onPageStarted calls show on it as soon as
        // loading begins.
        loading = DialogUtil.createLoadingDialog(getActivity());
        loading.setCanceledOnTouchOutside(false);
        wvJs = (WebView) view.findViewById(R.id.wv_js);
        init();
        wvJs.loadUrl(initUrl());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onCreateView never ran, so neither the dialog nor
        // the WebView was created.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        if (wvJs != null) {
            wvJs.stopLoading();
            wvJs.destroy();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
