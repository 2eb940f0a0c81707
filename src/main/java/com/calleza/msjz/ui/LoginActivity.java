/*
 * Drives password login: the form checks the phone number and password, hands them to the login
 * presenter, and the SDKInstance singleton then reports back through onSuccess and onFailure. On
 * the main path, login calls the presenter, which calls onLoginSuccess; that keeps the user id,
 * response and name in fields and asks the SDK to load the user. SDK code "1004" then stores the
 * session in preferences, connects MQTT and closes the screen. "C012" makes the activity ask the
 * SDK to change device, and "1006" loads the user again. showRegister instead requests an SMS code
 * and opens ChangeDeviceActivity, whose result comes back in onActivityResult and reruns login
 * with the returned check token.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.eventBus.FinishActivityEvent;
import com.calleza.msjz.eventBus.ModifyLowPwdEvent;
import com.calleza.msjz.mqtt.MqttManager;
import com.calleza.msjz.ui.contract.ILoginPresenter;
import com.calleza.msjz.ui.contract.LoginView;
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

/**
 * Implements LoginView so the presenter can call back, and SDKInstance.SEInitListener so SDK
 * results land in onSuccess and onFailure.
 */
public class LoginActivity extends BaseActivity implements LoginView,SDKInstance.SEInitListener{

    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.account)
    EditText mEditAccount;
    @BindView(R.id.secret)
    EditText mEditSecret;
    @BindView(R.id.account_clear)
    ImageView mClearAccount;
    @BindView(R.id.secret_clear)
    ImageView mClearSecret;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_login_with_sms)
    TextView tv_login_with_sms;
    private ILoginPresenter presenter;
    private TextView tvSmsLogin;
    /**
     * The "toLogin" extra from the starting intent; it is forwarded to the SMS login screen and,
     * when non-empty, makes a successful login post "1" on EventBus.
     */
    private String toLoginTarget;
    /**
     * Subscription of the SMS-code request started in showRegister; it is disposed in onDestroy so
     * its callbacks stop once the activity is gone.
     */
    private Disposable smsCodeDisposable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Button path with no check token, so the presenter receives an empty string as its last
     * argument.
     */
    @OnClick(R.id.btn_login)
    void clickBtnLogin() {
        login("");
    }
    @OnClick(R.id.btn_reset)
    void clickBtnReset() {
        Intent intent =new Intent(LoginActivity.this, SignUpCheckPhoneNumActivity.class);
        intent.putExtra("param",756);
        startActivity(intent);
    }

    /**
     * Passes the toLogin target on and finishes this screen, so Back does not return here; the
     * tv_sms_login listener in onCreate does the same.
     */
    @OnClick(R.id.tv_login_with_sms)
    void clickBtnLoginSMS() {
        Intent intent = new Intent(LoginActivity.this,SMSLoginActivity.class);
        if(!TextUtils.isEmpty(toLoginTarget)) {
            Log.e("33333","333333");
            intent.putExtra("toLogin",toLoginTarget);
        }
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.sign_up)
    void clickBtnSignUp() {
        Intent intent =new Intent(LoginActivity.this, SignUpCheckPhoneNumActivity.class);
        intent.putExtra("param",526);
        startActivity(intent);
    }


    /**
     * Opens ModifyLoginPwdActivity and passes the phone typed in the account field as "phone".
     */
    @Override
    public void navigateMain() {
        Intent intent = new Intent(LoginActivity.this,ModifyLoginPwdActivity.class);
        intent.putExtra("phone",mEditAccount.getText().toString());
        startActivity(intent);
    }

    @Override
    public void saveAccount(String account, String password, String token, String userId) {

    }

    @Override
    public void setRememberPassword(boolean rememberPassword) {

    }

    /**
     * true shows the inherited loading dialog and false dismisses it; nothing happens while that
     * dialog has not been created.
     */
    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        if (loadingDialog == null) return;
        if (enabled) {
            loadingDialog.show();
        }else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setProgressIndicator(boolean active) {
        mProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
    }

    /**
     * Only the ChangeDeviceActivity result (request 10001, started in showRegister) with RESULT_OK
     * reruns login, now with the returned "checkToken"; cancelled or other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && resultCode == RESULT_OK) {
            Log.e("pwd","222222");
            login(data.getStringExtra("checkToken"));

        }
    }

    /**
     * Finishes this screen when a FinishActivityEvent arrives whose isClose() is false; with
     * isClose() true the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent event) {
        if (!event.isClose()) {
            finish();
        }

    }

    /**
     * Shows one toast for the first failing rule before anything reaches the presenter: the phone
     * must be exactly 11 characters and the password 6 to 16. Example: an 11-digit phone with a
     * 5-character password toasts pwd_too_low, and a 17-character password toasts pwd_too_long.
     * param is the check token, empty for a plain button press.
     */
    private void login(String param) {
        String phone = mEditAccount.getText().toString();
        String pwd = mEditSecret.getText().toString();
        if (phone.length() != 11) {
            AndroidUtilities.toast(this, getString(R.string.phone_num_error));
        } else if (pwd.length() < 6) {
            AndroidUtilities.toast(this, getString(R.string.pwd_too_low));
        } else if (pwd.length() > 16) {
            AndroidUtilities.toast(this, getString(R.string.pwd_too_long));
        } else {
            presenter.login(this, phone, pwd, param);
        }
    }

    /**
     * Mirrors the agreement checkbox; the login button is enabled only while both fields hold text
     * and this is true.
     */
    private boolean agreed;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Read before binding; tvSmsLogin is looked up by hand because it has no @BindView.
        toLoginTarget = getIntent().getStringExtra("toLogin");
        tvSmsLogin = findViewById(R.id.tv_sms_login);
        ButterKnife.bind(this);

        initToolbar(toolbar, null);
        // Registered here and unregistered in onDestroy; onCodeEvent and onModifyPwdEvent depend
        // on it.
        EventBus.getDefault().register(this);

        String str = "登录即代表您已同意《立码见真隐私政策》";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1f9aff"));
        // Colours from index 9, the opening 《, to the end of the string, so only the bracketed
        // policy title turns blue.
        spannableString.setSpan(foregroundColorSpan, 9, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);

        // Tapping the text opens the privacy page bundled in assets inside JsWebActivity, with a
        // title bar.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐私政策
                Intent intent = new Intent(LoginActivity.this, JsWebActivity.class);
                String url = "file:///android_asset/privacy01.html";
                intent.putExtra("webviewurl", url);
                intent.putExtra("isShowTitle", true);
                String urlstring = "隐私政策";
                intent.putExtra("jsTitle", urlstring);
                startActivity(intent);
            }
        });
        // Re-evaluates the login button on every toggle, using the same rule as the text watchers.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                if (!AndroidUtilities.isEmpty(mEditAccount)
                        && !AndroidUtilities.isEmpty(mEditSecret)
                        && agreed) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        bindClearButton(mEditAccount, mClearAccount);
        bindClearButton(mEditSecret, mClearSecret);
        tvSmsLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SMSLoginActivity.class);
                if(!TextUtils.isEmpty(toLoginTarget)) {
                    intent.putExtra("toLogin",toLoginTarget);
                }
                startActivity(intent);
                finish();
            }
        });

        presenter = new LoginPresenter(this);
        // Starts SDK initialisation and makes this activity the listener; results arrive in
        // onSuccess or onFailure, which dismiss the loading dialog.
        SDKInstance.getInstance().initAnySE(this);
        SDKInstance.getInstance().setSeInitListener(this);


    }

    /**
     * Wires one field to its clear icon. Every text change moves the cursor to the end and shows
     * the icon only while the field has text; INVISIBLE keeps the icon's layout space. Each change
     * also re-checks the login button rule. Tapping the icon empties the field, which fires the
     * watcher again.
     */
    private void bindClearButton(final EditText editText, final ImageView clearButton) {
        editText.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                editText.setSelection(editText.length());
                clearButton.setVisibility(AndroidUtilities.isEmpty(editText) ? View.INVISIBLE : View.VISIBLE);
                if (!AndroidUtilities.isEmpty(mEditAccount)
                        && !AndroidUtilities.isEmpty(mEditSecret)
                        && agreed) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }




    @Override
    protected void onDestroy() {
        // Unregistering before super stops EventBus from holding on to the finished activity.
        EventBus.getDefault().unregister(this);
        if (smsCodeDisposable != null) {
            smsCodeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * userId, username and loginResponse are set in onLoginSuccess and read when the SDK answers:
     * "1004" saves them and "1006" reloads the same userId.
     */
    private String userId;

    private String username;

    private LoginResponse loginResponse;
    /**
     * Puts the new password carried by the event into the password field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyPwdEvent(ModifyLowPwdEvent event){

        String newPwd = event.getNewPwd();//修改成功后回显新密码
        mEditSecret.setText(newPwd);

    }

    /**
     * Stores the login data and asks the SDK to load the user; the session is saved only when the
     * SDK answers "1004" in onSuccess. The loading dialog stays up until onSuccess or onFailure
     * dismisses it.
     */
    @Override
    public void onLoginSuccess(String userId,LoginResponse loginResponse,String username) {
        loadingDialog.show();
        this.userId = userId;
        this.loginResponse = loginResponse;
        this.username = username;

        SDKInstance.getInstance().loadUser(userId,"");

        SDKInstance.getInstance().setSeInitListener(this);

    }

    /**
     * Requests an SMS code for the typed phone. On retCode "0000" it opens ChangeDeviceActivity
     * for result 10001; any other code shows the server message. A network error shows a
     * connection hint, and the dialog is dismissed on every path.
     */
    @Override
    public void showRegister() {
        loadingDialog.show();
        String phone = mEditAccount.getText().toString();
        // 请求短信验证码，成功后跳转到换设备页面
        JSONObject params = JSONParams.getInstance().requestSmsCode(phone, "JZSY008");
        LoginApiService.INSTANCE.requestSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        smsCodeDisposable = d;
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        loadingDialog.dismiss();

                        String retCode = commonResponse.getRetCode();
                        if (retCode.equals("0000")) {

                            Intent intent = new Intent(LoginActivity.this, ChangeDeviceActivity.class);
                            intent.putExtra("phone", phone);
                            startActivityForResult(intent, 10001);
                        } else {
                            AndroidUtilities.toast(LoginActivity.this, commonResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();


                        AndroidUtilities.toast(LoginActivity.this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Asks the SDK to change device with an empty argument; the outcome returns through onSuccess,
     * where "1006" reloads the user.
     */
    private void changeDevice2(){
        SDKInstance.getInstance().changeDevice("");
        SDKInstance.getInstance().setSeInitListener(this);
    }

    /**
     * Dismisses the dialog, then ignores the callback if the activity is already finishing, so
     * nothing below runs on a closing screen.
     */
    @Override
    public void onSuccess(String code) {
        loadingDialog.dismiss();
        if(isFinishing())
            return;
        switch (code){
            case "1004":

                Log.e("initUserSE","11111111111");
                // Both "cuseid" (the presenter's userId) and "useid" (from the response) are
                // written, together with the login flag, token and username.
                PrefsUtils.setValue("cuseid", userId);
                PrefsUtils.setValue("login_status", true);
                PrefsUtils.setValue("token",loginResponse.getData().getToken());

                PrefsUtils.setValue("useid",loginResponse.getData().getUserId());
                PrefsUtils.setValue("username",username);
                PrefsUtils.setValue("login_with_wechat",false);


                // MQTT connects with the new token, and RESULT_OK tells a caller that started this
                // screen for a result that login succeeded.
                MqttManager.getInstance().connect(this,loginResponse.getData().getToken());
                setResult(RESULT_OK);
                // Only a screen opened with a toLogin target posts the String "1" on EventBus.
                if(!TextUtils.isEmpty(toLoginTarget)) {
                    EventBus.getDefault().post("1");
                }
                finish();
                break;
            case "1002":
                Log.e("initanySE","11111111111");


                break;
            case "1006":
                Log.e("2222","换设备成功");

                    SDKInstance.getInstance().loadUser(userId,"");

                break;
        }


    }

    /**
     * Uses the same dismiss and finishing guard as onSuccess. "C012" leads to changeDevice2,
     * "C066" shows the code error, and any other code shows the generic SDK failure toast.
     */
    @Override
    public void onFailure(String code) {
        loadingDialog.dismiss();
        if(isFinishing())
            return;
        switch (code){
            case "C012":
                Log.e("123","换设备");
                changeDevice2();

                break;
            case "C066":
                AndroidUtilities.toast(this, getResources().getString(R.string.code_error));
                break;
           default:
               AndroidUtilities.toast(this, getResources().getString(R.string.sdk_init_failed));
        }
    }
}
