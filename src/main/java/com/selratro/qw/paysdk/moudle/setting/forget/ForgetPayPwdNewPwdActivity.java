/*
 * First screen for choosing a new payment password after the SMS check. initViews keeps the
 * checked, userValidToken and smsPassToken extras. Once six characters are typed while flag is
 * set, the watcher opens ForgetPaypwdReNewPwdActivity with those three values plus the typed text
 * as "new_password", then finishes this screen. onResume re-arms flag, focuses the input and shows
 * the soft keyboard.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class ForgetPayPwdNewPwdActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R2.id.passwordInputView1)
    PasswordInputView passwordInputView;

    /**
     * Set to false when the next screen is opened, so one entry launches it only once; onResume
     * sets it back to true.
     */
    private boolean flag = true;
    private String checked;
    private String userValidToken;
    private String smsPassToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd_new_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("设置新的支付密码");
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
        // These extras are not used here beyond being passed on to the confirmation screen.
        checked = getIntent().getExtras().getString("checked");
        userValidToken = getIntent().getExtras().getString("userValidToken");
        smsPassToken = getIntent().getExtras().getString("smsPassToken");

        passwordInputView.addTextChangedListener(new EditChangedListener());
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

            // Requires flag to be true and temp to hold exactly charMaxNum (6) characters; flag is
            // cleared first, so further callbacks during the launch do nothing.
            if (flag && temp.length() == charMaxNum) {
                flag = false;
                Bundle bundle = new Bundle();
                bundle.putString("checked", checked);
                bundle.putString("new_password", passwordInputView.getText().toString());
                bundle.putString("userValidToken", userValidToken);
                bundle.putString("smsPassToken", smsPassToken);
                openActivity(ForgetPaypwdReNewPwdActivity.class, bundle);
                // This screen finishes after launching, so backing out of the confirmation screen
                // skips it.
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the guard and raises the keyboard on every resume, including the first one after
        // initViews.
        flag = true;
        passwordInputView.requestFocus();
        hideOrShowSoftInput(true, passwordInputView);
    }
}
