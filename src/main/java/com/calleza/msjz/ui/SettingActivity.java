/*
 * Shows the settings screen. A fixed list of rows opens web pages, payment, account security or a
 * location test, checks for updates behind the storage permission, or signs out. On creation it
 * asks the SDK to load the user stored under "useid" and listens for SDK results. Sign-out logs
 * out of the chat kit and reinitialises the SDK, but the local session is cleared only when
 * onSuccess receives state "1002". Update offers arrive in alert, which shows a dialog whose
 * cancelability follows the forced-update flag.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.mqtt.MqttManager;
import com.calleza.msjz.ui.contract.CheckoutView;
import com.calleza.msjz.ui.contract.VersionView;
import com.calleza.msjz.ui.presenter.MainPresenter;
import com.calleza.msjz.util.NoticeCallBack;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.UpdateManager;
import com.calleza.msjz.widget.AppUpdateDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.moudle.PayMainActivity;
import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.qw.paysdk.utils.CalculateUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener, VersionView, SDKInstance.SEInitListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Order matters: index 0 must stay tv_phone because initView writes the stored username into
     * itemViews[0]. Every id here must be a TextView in the layout.
     */
    private int[] itemIds = new int[]{
            R.id.tv_phone,
            R.id.item_pay,
            R.id.item_account_security,
            R.id.item_about,
            R.id.item_help,
            R.id.tv_login_out,
            R.id.item_location_test,
            R.id.item_feedback,
            R.id.item_privacy_policy,
    };
    /**
     * Parallel to itemIds and sized from it, so adding an id automatically adds a slot.
     */
    private TextView[] itemViews = new TextView[itemIds.length];
    private TextView versionView;
    private RelativeLayout updateItem;
    /**
     * MainPresenter instance that runs the update check and is told to stop scanning on creation.
     */
    private CheckoutView checkoutView;
    private String userId;
    /**
     * Default key-value store, read only for the "agreement" privacy-policy address.
     */
    private MMKV mmkv;

    /**
     * Looks up each id in itemIds and sets this activity as its click handler. A view that is not
     * a TextView fails the cast here. The update row is a RelativeLayout, so it is wired
     * separately.
     */
    private void initView() {
        for (int i = 0; i < itemIds.length; i++) {
            itemViews[i] = findViewById(itemIds[i]);
            itemViews[i].setOnClickListener(this);
        }
        itemViews[0].setText(PrefsUtils.getString("username", ""));
        versionView = findViewById(R.id.tv_app_version);
        updateItem = findViewById(R.id.item_update);
        updateItem.setOnClickListener(this);
        // Shows the app version name prefixed with "V".
        String name = "V" + common.app.info.AppVersionHelper.getVersionName(SettingActivity.this);
        versionView.setText(name);


    }

    /**
     * Skips the offer while the loading dialog is visible. Otherwise it shows a transparent
     * AlertDialog whose window content is replaced by an AppUpdateDialog filled from the response.
     */
    @Override
    public void alert(final VersionResponse versionResponse) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.TransDialog)
                .setCancelable(!versionResponse.getData().isForceUpdate())
                .show();
        AppUpdateDialog updateDialog = new AppUpdateDialog(this);
        updateDialog.setDialogInterface(new AppUpdateDialog.UpdateDialogListener() {
            @Override
            public void onPositiveClick(View view) {
                // Status 100 from the download manager dismisses the dialog again for forced
                // updates.
                UpdateManager updateManager = new UpdateManager(SettingActivity.this, new NoticeCallBack() {
                    @Override
                    public void onStatus(int code) {
                        if (code == 100) {
                            if (versionResponse.getData().isForceUpdate()) {
                                alertDialog.dismiss();
                            }
                        }
                    }
                });
                updateManager.showDownloadDialog(versionResponse.getData().getDownloadUrl());
                // The dialog is dismissed as soon as the download starts, whether or not the
                // update is forced.
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeClick(View view) {
                // An optional update just closes. A forced one keeps the dialog non-cancelable and
                // sends the user to the home screen instead of dismissing it.
                if (!versionResponse.getData().isForceUpdate()) {
                    alertDialog.setCancelable(true);
                    alertDialog.dismiss();
                } else {
                    alertDialog.setCancelable(false);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
            }
        });
        updateDialog.setUpdateJson(versionResponse);
        Window window = alertDialog.getWindow();
        window.setContentView(updateDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // This row only logs a calculation with fixed arguments; its visible text is the
                // username set in initView.
                Log.e("tester", "outMoney:" + CalculateUtils.getBankMoney("1000", "10000", "11000"));
                break;
            case R.id.item_location_test:
                startActivity(new Intent(SettingActivity.this, LocationTestActivity.class));
                break;
            case R.id.item_about:

                String versionName = " V" + common.app.info.AppVersionHelper.getVersionName(SettingActivity.this);
                JsWebActivity.start(SettingActivity.this, "https://api.vendor.example/h5/lmjzxyh5/jzabout.html?appVersion=" + versionName, "关于", true);

                break;
            case R.id.item_update:
                // checkPermission runs here directly, and otherwise only from the onPermissionsAccess callback
                // below.
                if (EasyPermission.build().hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    checkoutView.checkPermission(SettingActivity.this);
                } else {
                    // When the permission is missing, a rationale is shown and the app details
                    // page opens automatically. checkPermission then runs from onPermissionsAccess
                    // only if access is granted.
                    PermissionAlertInfo rationale = new PermissionAlertInfo("立码见真需要申请存储权限", "立码见真需要申请手机存储权限，以便您能够下载更新应用；拒绝或取消授权将影响以上功能，不影响使用其它服务");
                    EasyPermission permissionHelper = EasyPermission.build();
                    permissionHelper.mAlertInfo(rationale);
                    permissionHelper.setAutoOpenAppDetails(true);
                    permissionHelper.mPerms("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionHelper.mResult(new EasyPermissionResult() {
                        @Override
                        public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                            return super.onDismissAsk(requestCode, deniedPermissions);
                        }

                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            checkoutView.checkPermission(SettingActivity.this);
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermissions) {
                            super.onPermissionsDismiss(requestCode, deniedPermissions);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    });
                    permissionHelper.requestPermission();
                }
                break;
            case R.id.item_pay:
                // The payment SDK's static context is set before PayMainActivity starts, and the
                // stored username and "useid" are passed as its phone and user id.
                SEHttpUtil.context = this;
                Intent intent1 = new Intent(this, PayMainActivity.class);
                String phone = PrefsUtils.getString("username", "");
                String useId = PrefsUtils.getString("useid", "");
                intent1.putExtra("phone", phone);
                intent1.putExtra("cuserId", useId);
                startActivity(intent1);
                break;
            case R.id.item_account_security:
                startActivity(new Intent(SettingActivity.this, AccountAndSecurityActivity.class));
                break;

            case R.id.item_feedback:
                JsWebActivity.start(SettingActivity.this, "https://api.vendor.example/h5/lmjzxyh5/jztsjy.html", "投诉与建议", true);
                break;
            case R.id.item_help:
                JsWebActivity.start(SettingActivity.this, "https://api.vendor.example/h5/lmjzxyh5/jzhelp.html", "帮助与反馈", true);
                break;
            case R.id.item_privacy_policy:
                // The policy address comes from the "agreement" key in MMKV, not from a fixed
                // address like the other pages.
                JsWebActivity.start(SettingActivity.this, mmkv.decodeString("agreement"), "隐私政策", true);
                break;

            case R.id.tv_login_out:
                // Logs out of the chat kit, clearing local conversations only on success, and
                // errors are ignored. Sign-out continues with the SDK reinitialisation below
                // whatever the result.
                TUIKit.logout(new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        //清空本地会话记录
                        ConversationManagerKit.getInstance().destroyConversation();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                });

                //初始化环境
                SDKInstance.getInstance().initAnySE(this);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        mmkv = MMKV.defaultMMKV();
        checkoutView = new MainPresenter(this);
        checkoutView.stopScan();
        userId = PrefsUtils.getString("useid", "");
        // The listener is set before loadUser so the load result reaches onSuccess.
        SDKInstance.getInstance().setSeInitListener(this);//监听器
        SDKInstance.getInstance().loadUser(userId, "");//加载用户se
        initView();
    }

    @Override
    public void onSuccess(String state) {
        // State "1002" completes sign-out by clearing preferences, disconnecting MQTT, removing
        // the SDK's stored token and closing the screen. "1004" only logs.
        switch (state) {
            case "1002":
                PrefsUtils.logout();
                MqttManager.getInstance().disconnect();
                SharedPreferencesHelper.removeValueByKey(this, "token");
                finish();
                break;
            case "1004":
                Log.e("用户SE", "加载完成");

                break;
        }
    }

    /**
     * init, onFailure, setProgressIndicator and refresh have no effect on this screen.
     */
    @Override
    public void init(boolean init) {

    }

    @Override
    public void onFailure(String retCode) {

    }

    @Override
    public void setProgressIndicator(boolean active) {

    }

    @Override
    public void refresh(String filePath, int fileSize) {

    }

}
