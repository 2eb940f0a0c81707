/*
 * Shows a phone-and-secret login form that validates input, runs a resend countdown on the
 * tv_resend_sms view, and links to sign-up, reset and SMSLoginActivity. A Handler made in the
 * constructor maps message codes 1 to 3 either to an authorised login through the presenter or to
 * toasts. Among the LoginView callbacks, only setProgressIndicator and close act; close reports
 * RESULT_OK to the caller and finishes.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.ui.contract.ILoginPresenter;
import com.calleza.msjz.ui.contract.LoginView;
import com.calleza.msjz.ui.presenter.LoginPresenter;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.CountDownTimerUtils;
import com.calleza.msjz.util.RegexUtils;
import com.selratro.lmjz.R;

public class LoginSmsActivity extends BaseActivity implements LoginView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.account)
    EditText mEditAccount;
    @BindView(R.id.secret)
    EditText mEditSecret;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_login_with_pwd)
    TextView tv_login_with_pwd;
    /**
     * Created in onCreate with the resend view, a 60000 ms total and 1000 ms steps;
     * clickBtnResendSms starts it and onDestroy cancels it.
     */
    private CountDownTimerUtils countDownTimer;

    @BindView(R.id.tv_resend_sms)
    TextView tv_resend_sms;
    private ILoginPresenter presenter;

    /**
     * Message 1 carries "ID" and "USERNAME" in its data bundle for presenter.authorizedLogin, so
     * onCreate must already have set presenter; messages 2 and 3 only toast. Returning false also
     * lets the Handler's own handleMessage run.
     */
    public LoginSmsActivity() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                switch (message.what) {
                    case 1:
                        Bundle bundle = message.getData();
                        presenter.authorizedLogin(LoginSmsActivity.this,bundle.getString("ID"),bundle.getString("USERNAME"));
                        break;
                    case 2:
                        AndroidUtilities.toast(LoginSmsActivity.this,getResources().getString(R.string.authorization_failed));
                        break;
                    case 3:
                        AndroidUtilities.toast(LoginSmsActivity.this,getResources().getString(R.string.cancle_login));
                        break;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_login)
    void clickBtnLogin() {
        validateAndLogin();
    }
    @OnClick(R.id.btn_reset)
    void clickBtnReset() {
        Intent intent =new Intent(LoginSmsActivity.this, SignUpAndResetPwdActivity.class);
        intent.putExtra("param",756);
        startActivity(intent);
    }

    /**
     * Opens SMSLoginActivity and finishes, so that screen replaces this one.
     */
    @OnClick(R.id.tv_login_with_pwd)
    void clickBtnLoginPwd() {
        startActivity(new Intent(this,SMSLoginActivity.class));
        finish();
    }

    /**
     * Only starts the countdown on the resend view.
     */
    @OnClick(R.id.tv_resend_sms)
    void clickBtnResendSms() {
        countDownTimer.start();
    }


    @OnClick(R.id.sign_up)
    void clickBtnSignUp() {
        Intent intent =new Intent(LoginSmsActivity.this, SignUpAndResetPwdActivity.class);
        intent.putExtra("param",526);
        startActivity(intent);
    }

    @Override
    public void navigateMain() {

    }

    @Override
    public void saveAccount(String account, String password, String token, String userId) {

    }

    @Override
    public void setRememberPassword(boolean rememberPassword) {

    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {

    }

    @Override
    public void setProgressIndicator(boolean active) {
        mProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * A caller that started this screen for a result receives RESULT_OK.
     */
    @Override
    public void close() {

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRegister() {

    }

    @Override
    public void onLoginSuccess(String userId,LoginResponse loginResponse,String username) {

    }

    /**
     * Shows a toast for the first failing check: the phone must be 11 characters, and the secret 6
     * to 16 ASCII letters or digits. Example: "abc123" passes, "abc12" is too short, and "abc_123"
     * fails on the underscore.
     */
    private void validateAndLogin() {

        String phone = mEditAccount.getText().toString();
        String pwd = mEditSecret.getText().toString();
        if (phone.length() != 11) {
            AndroidUtilities.toast(this, getString(R.string.phone_num_error));
        }else  if (!RegexUtils.match("^[a-zA-Z0-9]{6,16}$", pwd)) {
            AndroidUtilities.toast(this, getResources().getString(R.string.bad_password_format));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        presenter = new LoginPresenter(this);
        countDownTimer = new CountDownTimerUtils(tv_resend_sms, 60000, 1000);
    }

    /**
     * Cancels the countdown so it stops ticking once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
