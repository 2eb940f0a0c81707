package com.calleza.msjz.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.calleza.msjz.eventBus.IMLoginoutEvent;
import com.calleza.msjz.eventBus.MallPayResult;
import com.calleza.msjz.eventBus.UpdateH5Event;
import com.calleza.msjz.eventBus.UserSigExpiredEvent;
import com.calleza.msjz.mallapi.SDKMallModule;
import com.calleza.msjz.payapi.SDKPayModule;
import com.calleza.msjz.sdkcore.SDKManager;
import com.calleza.msjz.seapi.SDKSeModule;
import com.calleza.msjz.util.PrefsUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

/**
 * Mall page (extras webviewurl, isShowTitle). The mall, pay and se JS modules are attached to its
 * DWebView; login, IM unread count and pay results are passed to the page by JS calls.
 */
public class DsShoppingMallActivity extends BaseActivity {

    private DWebView webView;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private Gson gson = new Gson();
    private String payResult = "123";
    private boolean firstLaunch = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_shopping_mall);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.wv_js);
        Intent intent = getIntent();
        String url = intent.getStringExtra("webviewurl");
        if (intent.getBooleanExtra("isShowTitle", false)) {
            initToolbar(toolbar, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        SDKManager.enableApiModule(SDKMallModule.class, SDKPayModule.class, SDKSeModule.class);
        SDKManager.attach(webView);
        EventBus.getDefault().register(this);
        TUIKit.addIMEventListener(imListener);
        Log.e("DsShoppingMallActivity", "webviewurl:" + url);
        webView.loadUrl(url);
    }

    // 将登录信息传给页面
    private void loadLoginInfo() {
        String token = PrefsUtils.getString("token", "");
        String userId = PrefsUtils.getString("useid", "");
        String phone = PrefsUtils.getString("username", "");
        JSONObject user = new JSONObject();
        user.put("appId", "YOUR_APP_ID");
        user.put("phone", phone);
        user.put("userId", userId);
        user.put("exUserId", userId);
        user.put("token", token);
        String jsonStr = user.toString();
        webView.loadUrl("javascript:setLoginInfo('" + jsonStr + "')");
        refreshUnreadCount(false);
    }

    private IMEventListener imListener = new IMEventListener() {

        @Override
        public void onForceOffline() {
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil.toastLongMessage("该账号已在另一台设备登录即时通讯服务，该设备已退出登录");
                    EventBus.getDefault().post(new IMLoginoutEvent());
                }

                @Override
                public void onError(int i, String s) {

                }
            });

        }

        @Override
        public void onNewMessage(V2TIMMessage msg) {
            refreshUnreadCount(true);
        }

        @Override
        public void onUserSigExpired() {
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.e("qqww", "onUserSigExpired");
                    EventBus.getDefault().post(new UserSigExpiredEvent());
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TUIKit.removeIMEventListener(imListener);
        SDKManager.detach(webView);
        webView.destroy();
    }

    private void refreshUnreadCount(boolean result) {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                int unreadCount;
                Log.e("messageSiez", "" + aLong.intValue());
                Log.e("qinwei", "TotalUnreadMessageCount：" + aLong.intValue());
                if (result) {
                    unreadCount = aLong.intValue() + 1;
                } else {
                    unreadCount = aLong.intValue();
                }
                webView.loadUrl("javascript:onTotalUnreadCountChanged('" + unreadCount + "')");
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(UpdateH5Event event) {
        loadLoginInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCode(String data) {
        Log.e("event", "" + data);
        loadLoginInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.loadUrl("javascript:jsPayResult('" + payResult + "')");
        if (firstLaunch) {
            firstLaunch = false;
            return;
        }
        int imSatus = V2TIMManager.getInstance().getLoginStatus();
        Log.e("qqww", "onResume imStatus" + imSatus);
        if (imSatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            Log.e("123", "1234567");
            refreshUnreadCount(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMallPayResult(MallPayResult event) {
        String result = event.getResult();
        webView.loadUrl("javascript:jsPayResult('" + result + "')");
    }

}
