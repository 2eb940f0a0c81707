/*
 * Asks the user to confirm cancelling the account. Confirming passes the phone saved under
 * "username" to AccountPresenter.openLink. setSwitchChecked shows or hides the loading dialog.
 * setMenuVisible opens CancelAccountPhoneNumActivity with the same phone and closes this screen.
 * The remaining MainView callbacks do nothing.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.ui.contract.DialogView;
import com.calleza.msjz.ui.contract.MainView;
import com.calleza.msjz.ui.presenter.AccountPresenter;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

/**
 * First step of account cancellation. Confirming requests the SMS code for the logged-in phone,
 * then CancelAccountPhoneNumActivity checks it with that phone.
 */
public class CancelAccountInfoActivity extends BaseActivity implements MainView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Declared as DialogView, so only that interface's methods, such as openLink, can be called on
     * it.
     */
    private DialogView presenter;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_info);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        presenter = new AccountPresenter(this);
        // Falls back to an empty string when nothing is stored, and that value is what confirming
        // would pass on.
        phone = PrefsUtils.getString("username", "");
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // phone is read only once, in onCreate, so a change to the stored username made
                // while this screen is open is not picked up.
                presenter.openLink(this, phone, true);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Called once the SMS code was sent.
     */
    @Override
    public void setMenuVisible(boolean visible) {
        // The next screen gets the phone through the "phone" extra; finish takes this screen off
        // the back stack, so going back from there skips the confirmation.
        Intent intent = new Intent(this, CancelAccountPhoneNumActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        // true shows the inherited loadingDialog and false dismisses it.
        if (checked) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void close() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void showHome() {
    }

    @Override
    public void onRetryLoad() {
    }
}
