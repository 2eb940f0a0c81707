/*
 * Shows the account screen. init(boolean) switches between a login button and the uid, balance and
 * logout controls, and the menu rows open other screens. It implements VersionView, so the
 * presenter built in onCreate can call back with init, refresh, setProgressIndicator and alert.
 * onResume hands the activity to presenter.startService on every return to the screen. Update
 * checks go through presenter.checkPermission, and alert builds the update dialog from a
 * VersionResponse. The activity registers with the default EventBus in onCreate, unregisters in
 * onDestroy, and finishes when a FinishActivityEvent arrives.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.eventBus.FinishActivityEvent;
import com.calleza.msjz.ui.contract.CheckoutView;
import com.calleza.msjz.ui.contract.VersionView;
import com.calleza.msjz.ui.presenter.MainPresenter;
import com.calleza.msjz.util.NoticeCallBack;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.UpdateManager;
import com.calleza.msjz.widget.AppUpdateDialog;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.moudle.PayMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity implements VersionView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_acct)
    TextView mBtnAcct;
    @BindView(R.id.uid)
    TextView mTextUid;
    @BindView(R.id.count)
    TextView mTextCount;
    @BindView(R.id.btn_logout)
    TextView mBtnLogout;

    /**
     * Set in onCreate, so every click handler depends on onCreate having run first. The field is
     * typed as CheckoutView but holds a MainPresenter.
     */
    private CheckoutView presenter;

    @OnClick(R.id.btn_logout)
    void clickBtnLogout() {
        // The logout button does no work here; it only calls presenter.startScan().
        presenter.startScan();
    }

    @OnClick(R.id.item_modify)
    void clickItemModify() {
        // Both prefs default to false, so with nothing stored the user goes to SMS login. Only a
        // logged-in user who did not sign in with WeChat reaches ModifyActivity. For example,
        // login_status=true with login_with_wechat=true still opens SMSLoginActivity.
        if (PrefsUtils.getBoolean("login_status", false) && !PrefsUtils.getBoolean("login_with_wechat", false)) {
            startActivity(new Intent(this, ModifyActivity.class));
        } else {
            startActivity(new Intent(this, SMSLoginActivity.class));
        }
    }

    @OnClick(R.id.item_about)
    void clickItemAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.item_help)
    void clickItemHelp() {
        startActivity(new Intent(this, InstructionsActivity.class));
    }

    @OnClick(R.id.item_update)
    void clickItemUpdate() {
        // Passes the activity itself as the context for the presenter's permission check.
        presenter.checkPermission(this);
    }

    /**
     * The last update dialog shown. It is kept so that an alert() arriving while it is still
     * visible is ignored instead of stacking a second dialog.
     */
    private AlertDialog alertDialog;

    @Override
    public void alert(VersionResponse response) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        // A forced update makes the dialog non-cancelable, so back and outside taps cannot close
        // it. This final local copy is the one the listener closures capture and dismiss.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.TransDialog)
                .setCancelable(!response.getData().isForceUpdate())
                .show();
        this.alertDialog = alertDialog;
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(this);
        appUpdateDialog.setDialogInterface(new AppUpdateDialog.UpdateDialogListener() {
            @Override
            public void onPositiveClick(View v) {
                UpdateManager updateManager = new UpdateManager(MineActivity.this, new NoticeCallBack() {
                    @Override
                    public void onStatus(int status) {
                        // Only status 100 is acted on, and only for a forced update, where it
                        // dismisses the update dialog. Every other status is ignored.
                        switch (status) {
                            case 100:
                                if (response.getData().isForceUpdate()) {
                                    alertDialog.dismiss();
                                }
                                break;
                        }
                    }
                });
                updateManager.showDownloadDialog(response.getData().getDownloadUrl());
                // The update dialog is dismissed as soon as the download dialog is requested,
                // whether or not the update is forced.
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeClick(View v) {
                // An optional update simply closes the dialog. A forced update keeps it
                // non-cancelable and sends the user to the home screen instead of letting them
                // back into the app.
                if (!response.getData().isForceUpdate()) {
                    alertDialog.setCancelable(true);
                    alertDialog.dismiss();
                } else {
                    alertDialog.setCancelable(false);
                    //强制更新

                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // ACTION_MAIN with CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK starts the
                    // launcher, which moves the app to the background.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
            }
        });
        appUpdateDialog.setUpdateJson(response);
        // Done after show(), so the AppUpdateDialog replaces the content the AlertDialog puts in
        // its window when shown.
        alertDialog.getWindow().setContentView(appUpdateDialog);

    }

    @Override
    public void setProgressIndicator(boolean active) {
        // loadingDialog comes from BaseActivity. If it was never created, progress requests are
        // silently dropped.
        if (loadingDialog != null) {
            if (active) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void refresh(String uid, int balance) {
        mTextUid.setText(uid);
        // balance is formatted into the scan_it_times string resource; for example, 5 fills that
        // string's placeholder with 5.
        mTextCount.setText(String.format(getString(R.string.scan_it_times), balance));
    }

    @Override
    public void init(boolean isLogged) {
        // The two states are exact opposites. Logged in shows uid, count and logout and hides the
        // account button; logged out does the reverse.
        if (isLogged) {
            mBtnAcct.setVisibility(View.GONE);
            mTextUid.setVisibility(View.VISIBLE);
            mTextCount.setVisibility(View.VISIBLE);
            mBtnLogout.setVisibility(View.VISIBLE);
        } else {
            mBtnAcct.setVisibility(View.VISIBLE);
            mTextUid.setVisibility(View.GONE);
            mTextCount.setVisibility(View.GONE);
            mBtnLogout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_acct)
    void clickBtnAcct() {
        startActivity(new Intent(this, SMSLoginActivity.class));
    }

    @OnClick(R.id.item_pay)
    void clickPay() {
        startActivity(new Intent(this, PayMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding must come before initToolbar, which receives the bound toolbar field.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        presenter = new MainPresenter(this);

        // stopScan is called once on the new presenter each time the activity is created.
        presenter.stopScan();

        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default bus, matching the registration in onCreate, so the bus no
        // longer delivers events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread. Any FinishActivityEvent closes this
     * screen, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent event) {
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from the login or payment
        // screens triggers the presenter again.
        presenter.startService(this);
    }
}
