/*
 * First of two screens for setting a six-digit payment password. A TextWatcher on the
 * PasswordInputView checks each edit, and once the entry reaches six characters while flag is set,
 * it clears flag and passes the typed text as the "password" extra to SetPayRePwdActivity for
 * confirmation. onResume sets flag again, focuses the input and shows the soft keyboard, so coming
 * back here allows another attempt. The back key is intercepted with a reminder toast, while the
 * toolbar arrow and a FinishEvent close the screen.
 */
package com.selratro.qw.paysdk.moudle.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPayPwdActivity extends RxBaseActivity {


    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R2.id.piv_set_pwd)
    PasswordInputView pivSetPwd;

    /**
     * One-shot guard shared with the watcher: it turns false once the confirm screen is opened, so
     * later text changes do not open it again until onResume sets it back to true.
     */
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("设置支付密码");
        setSupportActionBar(mToolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (null != mActionBar) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        pivSetPwd.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Runs on the main thread for a FinishEvent, such as the one SetPayRePwdActivity posts after
     * the password is saved, and closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped and false is returned after the toast, so
        // the base back handling does not run from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.showLong(this, "请设置支付密码");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    class EditChangedListener implements TextWatcher {

        private CharSequence temp;//监听前的文本

        private final int charMaxNum = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (flag && temp.length() == charMaxNum) {
                flag = false;
                Bundle bundle = new Bundle();
                bundle.putString("password", pivSetPwd.getText().toString());
                openActivity(SetPayRePwdActivity.class, bundle);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        flag = true;
        pivSetPwd.requestFocus();
        hideOrShowSoftInput(true, pivSetPwd);
    }
}
