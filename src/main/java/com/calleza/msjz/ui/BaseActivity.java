/*
 * Shared base for the app's screens. onCreate registers the activity with AppManager and builds a
 * loading dialog. onResume registers a download-complete receiver, which onPause unregisters. Once
 * the MMKV key privacy holds "1", onResume also checks the clipboard for a link whose source query
 * parameter is 1. Such a link raises a confirm dialog; on confirm it opens DsShoppingMallActivity,
 * adding stored user fields when the link points at the mall host. The fake-product dialog is
 * built on the main looper by FakeProductDialog and its listener classes, which read
 * fakeProductDialog and qrCode back from this activity; onDestroy dismisses any of the three
 * dialogs still showing.
 */
package com.calleza.msjz.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.calleza.msjz.receiver.DownloadCompleteReceiver;
import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.PrefsUtils;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.base.AppManager;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.List;
import java.util.Objects;

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Only the host and port of this URL are used, by isMallUrl, to decide whether a copied link
     * gets user fields appended.
     */
    private static final String MALL_URL = "https://mall.example/";
    private MMKV mmkv;
    private DownloadCompleteReceiver downloadReceiver;
    /**
     * Holds the scanned code across the login started for request 10086, so onActivityResult can
     * pass it on to the report screen.
     */
    public String qrCode;
    Dialog loadingDialog;
    Dialog shoppingMallDialog;
    Dialog fakeProductDialog;

    private static String getQueryParam(String url, String name) {

        String searchString = url;
        int startIndex = searchString.indexOf("?");
        String queryString = searchString.substring(startIndex + 1);
        String[] keyValuePairs = queryString.split("&");
        int pairCount = keyValuePairs.length;
        String value = "";
        for (int i = 0; i < pairCount; i++) {
            String pair = keyValuePairs[i];
            if (pair.contains(name)) {
                pair = pair.replace(name + "=", "");
                value = pair;
                break;
            }
        }
        return value;
    }

    private static boolean isMallUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri mall = Uri.parse(MALL_URL);
        return "https".equalsIgnoreCase(uri.getScheme())
                && uri.getHost() != null
                && uri.getHost().equalsIgnoreCase(mall.getHost())
                && uri.getPort() == mall.getPort();
    }

    /**
     * A dialog still showing is dismissed first, because the field is about to be overwritten and
     * the old dialog could no longer be reached.
     */
    private void showShoppingMallDialog(final String url) {
        if (shoppingMallDialog != null && shoppingMallDialog.isShowing()) {
            shoppingMallDialog.dismiss();
        }
        View shoppingView = LayoutInflater.from(this).inflate(R.layout.dialog_lmjz_kl, null);
        shoppingMallDialog = DialogUtil.goShoppingMallDialog(shoppingView, BaseActivity.this);
        shoppingMallDialog.setCanceledOnTouchOutside(false);
        Button negativeButton = shoppingView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearClipboard();
                shoppingMallDialog.dismiss();
            }
        });

        Button positiveButton = shoppingView.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.this, DsShoppingMallActivity.class);
                StringBuffer stringBuffer = new StringBuffer(url);
                // Only mall links get the user id, phone and token read from PrefsUtils, each pair
                // starting with '&'; any other link is passed on unchanged.
                if (isMallUrl(url)) {
                    String phone = PrefsUtils.getString("username", "");
                    String useid = PrefsUtils.getString("useid", "");
                    String token = PrefsUtils.getString("token", "");
                    stringBuffer.append("&userId=" + useid).append("&exuserId=" + useid).append("&phone=" + phone).append("&appId=YOUR_APP_ID").append("&token=" + token);
                }
                intent.putExtra("webviewurl", stringBuffer.toString());
                intent.putExtra("isShowTitle", false);
                startActivity(intent);
                // Both buttons clear the clipboard, so the same copied link does not raise the
                // dialog again on the next onResume.
                clearClipboard();
                shoppingMallDialog.dismiss();
            }
        });

        shoppingMallDialog.show();
    }

    public static boolean isCurrentActivity(Activity activity) {
        return isActivityOnTop(activity, activity.getClass().getName());
    }

    /**
     * Compares activityClass with the top activity of the newest task from getRunningTasks(1);
     * returns false for a null activity, an empty class name or an empty task list.
     */
    public static boolean isActivityOnTop(Activity activity, String activityClass) {
        if (activity != null) {
            if (!TextUtils.isEmpty(activityClass)) {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                if (null != taskInfo && taskInfo.size() > 0) {
                    ComponentName componentInfo = taskInfo.get(0).topActivity;
                    if (activityClass.equals(componentInfo.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets the current clip back and then sets null text, which replaces the copied link; any
     * exception is printed and ignored.
     */
    public void clearClipboard() {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                ClipData clipData = cmb.getPrimaryClip();
                cmb.setPrimaryClip(clipData);
                cmb.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads only the first item of a plain-text clip. Only a source value of exactly "1" opens
     * showShoppingMallDialog; a missing parameter yields "" and does nothing.
     */
    public void checkClipboardInvite() {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!cmb.hasPrimaryClip()) {
            return;
        }
        ClipDescription desc = cmb.getPrimaryClipDescription();
        if (desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData cd = cmb.getPrimaryClip();
            ClipData.Item item = cd.getItemAt(0);
            CharSequence text = item.getText();
            if (text != null) {
                String url = text.toString();
                String source = null;
                Log.e("devuser", "gangUpInvite url:" + url);
                if (!TextUtils.isEmpty(url)) {
                    source = getQueryParam(url, "source");
                    Log.e("devuser", "gangUpInvite source:" + source);
                    if (Objects.equals(source, "1")) {
                        showShoppingMallDialog(url);
                    }
                }
            }
        }
    }

    /**
     * Posting to the main looper lets this be called from any thread; FakeProductDialog builds and
     * shows the dialog when the post runs.
     */
    public void showFakeProductDialog(String code) {
        new Handler(Looper.getMainLooper()).post(new FakeProductDialog(this, code));
    }

    /**
     * Blanks the title and shows the up arrow; with a null listener the arrow falls back to
     * onBackPressed.
     */
    protected void initToolbar(Toolbar toolbar, View.OnClickListener click) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(click == null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            } : click);
        }
    }

    /**
     * Closes every activity AppManager holds, which includes each one added in onCreate.
     */
    public void finishAll() {
        AppManager.getInstance().killAllActivity();
    }

    /**
     * Every result goes to EasyPermissionHelper first. Request 10086 is the login started by
     * FakeDialogConfirmListener. RESULT_OK (-1) then opens the report screen with the qrCode saved
     * before login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == -1) {
            Intent intent = new Intent(this, CrackDownOnFakesActivity.class);
            intent.putExtra("qrcode", qrCode);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is what lets finishAll close this screen later.
        AppManager.getInstance().addActivity(this);
        mmkv = MMKV.defaultMMKV();
        downloadReceiver = new DownloadCompleteReceiver();
        // Subclasses show and dismiss this one dialog around their network calls.
        loadingDialog = DialogUtil.createLoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (shoppingMallDialog != null && shoppingMallDialog.isShowing()) {
            shoppingMallDialog.dismiss();
        }
        if (fakeProductDialog != null && fakeProductDialog.isShowing()) {
            fakeProductDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registerReceiver in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the decor view runs the clipboard check on a later pass of the main loop,
        // once the view is set up.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mmkv.decodeString("privacy")) && mmkv.decodeString("privacy").equals("1")) {
                    checkClipboardInvite();
                }
            }
        });

        // Registered on every resume and unregistered on every pause, so these two calls must stay
        // paired.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 假货弹窗关闭回调
     */
    public void onFakeProductDialogDismissed() {

    }

}
