/*
 * Runs the phone-number and SMS-code login screen. The user enters an 11-character number,
 * requests a code (which starts a 60-second resend countdown) and submits number and code through
 * the presenter. The view callbacks take the flow from there. onLoginSuccess stores the user
 * details and asks the SDK to load that user, and onSuccess with state "1004" then saves the
 * session, connects MQTT and closes with RESULT_OK. A second branch runs from showRegister through
 * ChangeDeviceActivity (request 10001) and onActivityResult into verifyAndLogin. The SDK listener
 * is set again after each SDK call so this activity gets the results.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.eventBus.FinishActivityEvent;
import com.calleza.msjz.eventBus.UpdateH5Event;
import com.calleza.msjz.mqtt.MqttManager;
import com.calleza.msjz.ui.contract.LoginView;
import com.calleza.msjz.ui.contract.ShareView;
import com.calleza.msjz.ui.presenter.LoginPresenter;
import com.calleza.msjz.util.AbsTextWatcher;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.sdk.SDKInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SMSLoginActivity extends BaseActivity implements LoginView, SDKInstance.SEInitListener {
    Toolbar toolbar;
    ProgressBar progressBar;
    EditText accountEdit;
    EditText smsEdit;
    ImageView clearAccountView;
    TextView sendCodeView;
    TextView loginButton;
    TextView agreeView;
    CheckBox agreeCheckBox;
    TextView signUpView;
    TextView loginPwdView;

    /**
     * Created at the end of onCreate and used by the send-code, login and device-check paths.
     */
    private ShareView presenter;
    /**
     * Mirrors the agreement checkbox and is one of the three conditions for enabling the login
     * button.
     */
    private boolean agreed;
    /**
     * userId, loginResponse and username are filled only by onLoginSuccess and read later in
     * onSuccess, so states "1004" and "1006" depend on that call having happened first.
     */
    private String userId;
    private LoginResponse loginResponse;
    private String username;
    /**
     * Only one resend countdown exists at a time; it is replaced on each send and cancelled on
     * failure or destroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Value of the "toLogin" extra; when present it is passed on to password login and triggers an
     * UpdateH5Event after login.
     */
    private String toLoginTarget;
    /**
     * Subscription of the SMS-code request in showRegister, kept so onDestroy can dispose it.
     */
    private Disposable smsCodeDisposable;

    /**
     * Attaches a watcher that keeps the cursor at the end and recomputes the login button state.
     * When clearView is given, it also shows that button only for non-empty text and wires it to
     * empty the field.
     */
    private void bindInputWatcher(final EditText editText, final ImageView clearView) {
        editText.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after every change, including after clearing or
                // programmatic setText.
                editText.setSelection(editText.length());
                if (clearView != null) {
                    clearView.setVisibility(AndroidUtilities.isEmpty(editText) ? View.INVISIBLE : View.VISIBLE);
                }
                // Login stays disabled unless both fields have text and the agreement box is
                // ticked; either field being emptied disables it again.
                if (AndroidUtilities.isEmpty(accountEdit) || AndroidUtilities.isEmpty(smsEdit) || !agreed) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }
            }
        });

        if (clearView != null) {
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                }
            });
        }
    }

    /**
     * Calls changeDevice with an empty value and sets this activity as listener again, so the
     * SDK's next result comes back to onSuccess, where case "1006" reloads the stored user.
     */
    private void resetDevice() {
        //清空当前设备号
        SDKInstance.getInstance().changeDevice("");
        SDKInstance.getInstance().setSeInitListener(this);
    }

    /**
     * Takes the check token returned by ChangeDeviceActivity and resubmits login through the
     * presenter. The phone is checked untrimmed here, unlike the trimmed checks on the buttons, so
     * surrounding spaces make it fail the length-11 test.
     */
    private void verifyAndLogin(String check_token) {
        String account = accountEdit.getText().toString();
        if (account.length() != 11) {
            AndroidUtilities.toast(SMSLoginActivity.this, getString(R.string.phone_num_error));
        } else {
            presenter.shareWithImage(this, account, check_token, "0", "JZSY008");
        }
    }

    /**
     * Must run before any listener setup in onCreate, since every view field is null until
     * assigned here.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        accountEdit = findViewById(R.id.account_sms);
        smsEdit = findViewById(R.id.et_sms);
        clearAccountView = findViewById(R.id.account_clear_sms);
        sendCodeView = findViewById(R.id.tv_send);
        loginButton = findViewById(R.id.btn_login_sms);
        agreeView = findViewById(R.id.tv_agree_sms);
        agreeCheckBox = findViewById(R.id.cb_agree_sms);
        signUpView = findViewById(R.id.sign_up_sms);
        loginPwdView = findViewById(R.id.btn_login_pwd);
    }

    /**
     * Toggles the loading dialog rather than a button: true shows it, false dismisses it, and
     * nothing happens while loadingDialog is null.
     */
    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        if (loadingDialog == null) {
            return;
        }

        if (enabled) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens ModifyLoginPwdActivity with the typed phone number under the "phone" extra.
     */
    @Override
    public void navigateMain() {
        Intent intent = new Intent(this, ModifyLoginPwdActivity.class);
        intent.putExtra("phone", accountEdit.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the startActivityForResult call in showRegister; only a RESULT_OK return
        // with its "checkToken" extra continues the login.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            Log.e("sms", "login");
            String result = data.getStringExtra("checkToken");
            verifyAndLogin(result);
        }
    }

    /**
     * Finishes this screen when a FinishActivityEvent arrives whose isClose() is false; events
     * with isClose() true are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent event) {
        if (!event.isClose()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        initView();

        initToolbar(toolbar, null);
        // Registration is paired with the unregister at the start of onDestroy.
        EventBus.getDefault().register(this);
        toLoginTarget = getIntent().getStringExtra("toLogin");
        Log.e("toLoginSMS", "" + toLoginTarget);
        SpannableString spannableString = new SpannableString("登录即代表您已同意《立码见真隐私政策》");
        // Index 9 is the length of the nine-character prefix before 《, so the blue colour covers
        // the bracketed policy title through the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1f9aff")), 9, spannableString.length(), Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        agreeView.setText(spannableString);
        // A tap anywhere on the agreement text opens the bundled privacy page in JsWebActivity
        // with a title bar.
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(SMSLoginActivity.this, JsWebActivity.class);
                intent1.putExtra("webviewurl", "file:///android_asset/privacy01.html");
                intent1.putExtra("isShowTitle", true);
                intent1.putExtra("jsTitle", "隐私政策");
                startActivity(intent1);
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;

                // Repeats the watcher's rule because ticking the box does not fire the text
                // watchers.
                if (AndroidUtilities.isEmpty(accountEdit) || AndroidUtilities.isEmpty(smsEdit) || !agreed) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }
            }
        });

        // Only the account field gets a clear button; the code field passes null and skips that
        // part.
        bindInputWatcher(accountEdit, clearAccountView);
        bindInputWatcher(smsEdit, null);
        // Switches to password login, forwarding "toLogin" when set, and finishes this screen so
        // Back does not return to it.
        loginPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(SMSLoginActivity.this, LoginActivity.class);
                if (!TextUtils.isEmpty(toLoginTarget)) {
                    Log.e("33333", "333333");
                    intent1.putExtra("toLogin", toLoginTarget);
                }
                startActivity(intent1);
                finish();
            }
        });
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = accountEdit.getText().toString().trim();
                if (phone.length() != 11) {
                    AndroidUtilities.toast(SMSLoginActivity.this, "请输入正确的手机号");
                } else {
                    // Cancels any running countdown first so repeated taps never have two timers
                    // writing to the same view.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Counts 60,000 ms in 1,000 ms ticks. For example 42,300 ms left shows 42300 /
                    // 1000 = 42 seconds, and onFinish restores the original label and colour.
                    countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendCodeView.setEnabled(false);
                            sendCodeView.setTextColor(Color.GRAY);
                            sendCodeView.setText(millisUntilFinished / 1000 + "s后重新获取");
                        }

                        @Override
                        public void onFinish() {
                            sendCodeView.setEnabled(true);
                            sendCodeView.setTextColor(getResources().getColor(R.color.jz_app_title_color));
                            sendCodeView.setText("获取验证码");
                        }
                    }.start();
                    // The countdown starts before the request is sent; setRememberPassword(false)
                    // undoes it if sending fails.
                    presenter.launch(SMSLoginActivity.this, phone, "JZSY009");
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits the trimmed phone and code with "JZSY009", the same value used when the
                // code was requested.
                if (accountEdit.getText().toString().trim().length() != 11) {
                    AndroidUtilities.toast(SMSLoginActivity.this, "请输入正确的手机号");
                } else {
                    presenter.showRegister(SMSLoginActivity.this, accountEdit.getText().toString().trim(), "JZSY009",
                            smsEdit.getText().toString().trim());
                }
            }
        });
        signUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SMSLoginActivity.this, SignUpCheckPhoneNumActivity.class);
                intent.putExtra("param", 526);
                startActivity(intent);
            }
        });

        // The click listeners above only read presenter when tapped, after onCreate has returned,
        // so creating it last still gives them an instance.
        presenter = new LoginPresenter(this);
        // Starts SDK environment setup; its result arrives in onSuccess or onFailure through the
        // listener set on the next line.
        SDKInstance.getInstance().initAnySE(this);//初始化环境
        SDKInstance.getInstance().setSeInitListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and disposes the pending request so their callbacks do not update
        // views of a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smsCodeDisposable != null) {
            smsCodeDisposable.dispose();
        }
    }

    /**
     * Hides the loading dialog and, unless finishing, maps the code. "C012" triggers resetDevice,
     * "C066" shows the code error message, and anything else shows the SDK initialisation failure
     * message.
     */
    @Override
    public void onFailure(String retCode) {
        loadingDialog.dismiss();
        if (!this.isFinishing()) {
            switch (retCode) {
                case "C012":
                    Log.e("123", "换设备");
                    resetDevice();
                    break;
                case "C066":
                    AndroidUtilities.toast(SMSLoginActivity.this, getResources().getString(R.string.code_error));
                    break;
                default:
                    AndroidUtilities.toast(SMSLoginActivity.this, getResources().getString(R.string.sdk_init_failed));
                    break;
            }
        }
    }

    /**
     * Dispatches SDK states. "1002" only logs, "1004" saves the login session and closes, and
     * "1006" reloads the stored user. Other states just dismiss the dialog.
     */
    @Override
    public void onSuccess(String state) {
        loadingDialog.dismiss();
        if (!this.isFinishing()) {
            switch (state) {
                case "1002":
                    Log.e("initanySE", "11111111111");
                    break;
                case "1004":
                    Log.e("initUserSE", "11111111111");
                    // Requires loginResponse from onLoginSuccess. The same token is used for MQTT
                    // and stored under "token", with the user ids under "cuseid" and "useid".
                    MqttManager.getInstance().connect(SMSLoginActivity.this, loginResponse.getData().getToken());
                    PrefsUtils.setValue("cuseid", userId);
                    PrefsUtils.setValue("login_status", true);
                    PrefsUtils.setValue("token", loginResponse.getData().getToken());
                    PrefsUtils.setValue("useid", loginResponse.getData().getUserId());
                    PrefsUtils.setValue("username", username);
                    PrefsUtils.setValue("login_with_wechat", false);
                    //更新登录态
                    if (!TextUtils.isEmpty(toLoginTarget)) {
                        EventBus.getDefault().post(new UpdateH5Event("1"));
                    }
                    setResult(RESULT_OK);
                    finish();
                    break;
                case "1006"://更新设备成功
                    Log.e("2222", "换设备成功");
                    SDKInstance.getInstance().loadUser(userId, "");
                    break;
            }
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void setProgressIndicator(boolean active) {
        progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with false when sending the code did not succeed: it stops the countdown and makes
     * the send button usable again at once. true leaves the countdown running.
     */
    @Override
    public void setRememberPassword(boolean success) {
        if (!success) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            sendCodeView.setTextColor(getResources().getColor(R.color.jz_app_title_color));
            sendCodeView.setText("获取验证码");
            sendCodeView.setEnabled(true);
        }
    }

    /**
     * Requests an SMS code with "JZSY008" for the typed phone. On retCode "0000" it opens
     * ChangeDeviceActivity for result 10001. Other codes show the server message, and network
     * errors show a generic connection message.
     */
    @Override
    public void showRegister() {
        loadingDialog.show();
        // Final so the callback passes ChangeDeviceActivity the number as it was when the request
        // was made.
        final String phone = accountEdit.getText().toString();
        JSONObject jsonObject = JSONParams.getInstance().requestSmsCode(phone, "JZSY008");
        LoginApiService.INSTANCE.requestSmsCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        smsCodeDisposable = disposable;
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        loadingDialog.dismiss();
                        if (commonResponse.getRetCode().equals("0000")) {
                            Intent intent = new Intent(SMSLoginActivity.this, ChangeDeviceActivity.class);
                            intent.putExtra("phone", phone);
                            startActivityForResult(intent, 10001);
                        } else {
                            AndroidUtilities.toast(SMSLoginActivity.this, commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        AndroidUtilities.toast(SMSLoginActivity.this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Forwards unchanged to the presenter's shareWithImage, the same call verifyAndLogin uses.
     */
    @Override
    public void saveAccount(String phoneNumber, String pwdSign, String platform, String code) {
        presenter.shareWithImage(this, phoneNumber, pwdSign, platform, code);
    }

    /**
     * Shows the loading dialog, which onSuccess or onFailure dismisses, and keeps the login data
     * for the "1004" and "1006" states before asking the SDK to load this user.
     */
    @Override
    public void onLoginSuccess(String userId, LoginResponse loginResponse, String username) {
        loadingDialog.show();
        this.userId = userId;
        this.loginResponse = loginResponse;
        this.username = username;
        SDKInstance.getInstance().loadUser(userId, "");
        SDKInstance.getInstance().setSeInitListener(this);
    }
}
