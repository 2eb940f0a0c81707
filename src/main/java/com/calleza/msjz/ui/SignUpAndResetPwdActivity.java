/*
 * Screen where a user sets a password after SMS verification, for the registration, reset and
 * change-password flows chosen by the integer "param" extra. onCreate reads the phone number and
 * checkToken from the intent, adjusts the title, hint and privacy row for the flow, and starts a
 * 60-second resend countdown. Text watchers and the privacy checkbox enable the next button, and
 * clickBtnNext validates the input before handing phone, password and checkToken to the
 * AccountPresenter. MainView and listener callbacks then continue the flow: onLogout logs in with
 * the same credentials and loads the SDK user, and onSuccess stores the session, posts EventBus
 * events and finishes. The password saved in clickBtnNext is reused by close and onLogout, so
 * those depend on a prior tap of next.
 */
package com.calleza.msjz.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.eventBus.FinishActivityEvent;
import com.calleza.msjz.eventBus.ModifyLowPwdEvent;
import com.calleza.msjz.eventBus.NotifyCrackEvent;
import com.calleza.msjz.eventBus.UpdateH5Event;
import com.calleza.msjz.mqtt.MqttManager;
import com.calleza.msjz.ui.contract.DialogView;
import com.calleza.msjz.ui.contract.MainView;
import com.calleza.msjz.ui.presenter.AccountPresenter;
import com.calleza.msjz.util.AbsTextWatcher;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.CountDownTimerUtils;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.RegexUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.sdk.SDKInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpAndResetPwdActivity extends BaseActivity implements MainView, SDKInstance.SEInitListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(butterknife.runtime.R.id.title)
    TextView mTextTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_resend_sms)
    TextView tv_resend_sms;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.rl_set_pwd)
    RelativeLayout rlSetPwd;
    @BindView(R.id.rl_re_pwd)
    RelativeLayout rlRePwd;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.iv_pwd_confirm)
    ImageView ivPwdconfirm;
    /**
     * Drives the resend text view; it is created and started in onCreate, restarted by onRetryLoad
     * and cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Created in onCreate; the next and resend handlers both go through it.
     */
    private DialogView presenter;

    // 526: register, 756: reset password, 757: change login password
    private int flowType;

    private String phone;
    /**
     * Set only when next is tapped; close and onLogout read it, so before the first tap it is
     * null.
     */
    private String password;
    /**
     * Taken from the "checkToken" extra and passed unchanged to the presenter.
     */
    private String checkToken;
    private String userId; //cuseid
    private String token;
    private String loginUserId; // useid

    /**
     * Both start false, meaning the field is masked; each click handler flips its own flag after
     * swapping the icon.
     */
    private boolean pwdVisible;
    private boolean confirmPwdVisible;

    //添加输入控件监听器
    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the caret to the end of this field after every edit.
                editText.setSelection(editText.length());
                // Next is enabled only when both password fields are non-empty and, in flow 526,
                // the privacy box is ticked; for 756 or 757 the box is ignored, so flow 756 with
                // both fields filled enables next even though agreedPrivacy stays false.
                if (!AndroidUtilities.isEmpty(et_register_pwd) && !AndroidUtilities.isEmpty(etConfirmPwd)
                        && (agreedPrivacy || flowType != 526)) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });
    }

    /**
     * Changed only by the checkbox listener, which onCreate installs just for flow 526.
     */
    private boolean agreedPrivacy;

    @OnClick(R.id.tv_next)
    void clickBtnNext() {
        // Kept in the field rather than a local because close and onLogout reuse it later.
        password = et_register_pwd.getText().toString();
        String password2 = etConfirmPwd.getText().toString();


        // Checks run in order and stop at the first failure: phone length of 11, equal entries,
        // then the RegexUtils password rule.
        if (phone.length() != 11) {
            AndroidUtilities.toast(this, getString(R.string.invalid_phone_number));
        } else if (!Objects.equals(password, password2)) {
            AndroidUtilities.toast(this, "两次密码输入不一致，请重新输入");
        } else if (!RegexUtils.isJzPwd(password)) {
            AndroidUtilities.toast(this, "密码不符合规则，请重新输入");
        } else {
            // Registration goes through openWebView, reset and change through openUrl; any other
            // flowType passes validation but calls nothing.
            if (flowType == 526) {
                presenter.openWebView(this, phone, password, checkToken);
            } else if (flowType == 756 || flowType == 757) {
                presenter.openUrl(this, phone, password, checkToken);
            }
        }
    }

    @OnClick(R.id.iv_pwd_confirm)
    void clickIvConfirmPwd() {
        // When masked, the text is shown plainly with HideReturnsTransformationMethod; otherwise
        // it is masked again with PasswordTransformationMethod, and the icon is swapped to match.
        if (!confirmPwdVisible) {
            ivPwdconfirm.setImageDrawable(getResources().getDrawable(R.drawable.icon_yjdk));
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivPwdconfirm.setImageDrawable(getResources().getDrawable(R.drawable.icon_yjgb));
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        confirmPwdVisible = !confirmPwdVisible;
    }

    @OnClick(R.id.iv_pwd)
    void clickIvPwd() {
        // Same toggle as the confirm field, using the main password field and its own flag.
        if (!pwdVisible) {
            ivPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_yjdk));
            et_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_yjgb));
            et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdVisible = !pwdVisible;
    }


    @OnClick(R.id.tv_resend_sms)
    void clickResend() {
        // Reuses the phone number from the intent; the false argument is passed as is to the
        // presenter.
        presenter.openLink(this, phone, false);
    }


    /**
     * Reached only from onFailure for code C012.
     */
    private void resetSdkDevice() {
        SDKInstance.getInstance().changeDevice("");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_set_pwd);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);

        // 60 000 ms in total with a 1 000 ms interval, i.e. 60 ticks on the resend view.
        countDownTimer = new CountDownTimerUtils(tv_resend_sms, 60 * 1000, 1000);
        countDownTimer.start();

        // Both fields share the same enable rule, so a change in either one re-evaluates the next
        // button.
        addInputWatcher(et_register_pwd);
        addInputWatcher(etConfirmPwd);

        flowType = getIntent().getIntExtra("param", -1);
        phone = getIntent().getStringExtra("phone");
        checkToken = getIntent().getStringExtra("checkToken");
        // The phone number fills the format placeholder of the tip string.
        tv_tip.setText(String.format(getString(R.string.input_phone_sms_code), phone));
        if (flowType == 526) {
            mTextTitle.setText(getString(R.string.register));
            llPrivacyPolicy.setVisibility(View.VISIBLE);
            et_register_pwd.setHint(getResources().getString(R.string.set_login_pwd));
            SpannableString sp = new SpannableString("我已阅读并同意隐私政策");
            // Colours index 7 up to the end; the text has 11 characters, so the last four, the
            // same words used as the page title below, get the link colour.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#1f9aff")), 7, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAgree.setText(sp);
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the bundled asset page in JsWebActivity with a title bar shown.
                    Intent intent = new Intent(SignUpAndResetPwdActivity.this, JsWebActivity.class);
                    intent.putExtra("webviewurl", "file:///android_asset/privacy01.html");
                    intent.putExtra("isShowTitle", true);
                    intent.putExtra("jsTitle", "隐私政策");
                    startActivity(intent);
                }
            });

            cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    agreedPrivacy = b;
                    // This listener exists only in flow 526, so its rule leaves out the flowType
                    // test that the text watcher needs.
                    if (!AndroidUtilities.isEmpty(et_register_pwd) && !AndroidUtilities.isEmpty(etConfirmPwd)
                            && agreedPrivacy) {
                        tv_next.setEnabled(true);
                    } else {
                        tv_next.setEnabled(false);
                    }
                }
            });
        } else {
            if (flowType == 756) {
                mTextTitle.setText(getString(R.string.reset_pwd));
            } else if (flowType == 757) {
                mTextTitle.setText("修改登录密码");
            }
            // Reset and change flows hide the privacy row, so agreedPrivacy never matters for
            // them.
            llPrivacyPolicy.setVisibility(View.GONE);
            et_register_pwd.setHint(getResources().getString(R.string.set_new_login_pwd));
        }


        presenter = new AccountPresenter(this);
        presenter.setRefreshing(false);

        // Paired with unregister in onDestroy; this registration lets onCodeEvent receive
        // FinishActivityEvent.
        EventBus.getDefault().register(this);
        // Makes this activity the SDK init listener.
        SDKInstance.getInstance().setSeInitListener(this);

        rlSetPwd.setVisibility(View.VISIBLE);
        rlRePwd.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps the countdown from touching the resend view after the activity is gone.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void close() {
        // Only flow 757 posts the new password before closing, using the value saved by
        // clickBtnNext.
        if (flowType == 757) {
            ModifyLowPwdEvent event = new ModifyLowPwdEvent();
            event.setNewPwd(password);
            EventBus.getDefault().post(event);
        }
        finish();
    }


    @Override
    public void onBack() {

    }


    @Override
    public void onLogout() {
        // Logs in with the intent's phone number and the password saved in clickBtnNext; the
        // request runs on the io scheduler and its result is handled on the main thread.
        JSONObject jsonObject = JSONParams.getInstance().userLogin(phone, password);
        LoginApiService.INSTANCE.userLogin(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Only retCode "0000" stores the ids and token and calls
                        // SDKInstance.loadUser; any other code shows the server message and leaves
                        // those fields unchanged.
                        if (loginResponse.getRetCode().equals("0000")) {
                            userId = loginResponse.getData().getUserId();
                            token = loginResponse.getData().getToken();
                            loginUserId = loginResponse.getData().getUserId();
                            SDKInstance.getInstance().loadUser(userId, "");
                        } else {
                            AndroidUtilities.toast(SignUpAndResetPwdActivity.this, loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show a generic link-check message.
                        AndroidUtilities.toast(SignUpAndResetPwdActivity.this, getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void setMenuVisible(boolean visible) {

    }

    @Override
    public void showHome() {

    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    public void setSwitchChecked(boolean checked) {
        // Does nothing while BaseActivity has no loadingDialog; true shows it and false dismisses
        // it.
        if (loadingDialog == null) {
            return;
        }
        if (checked) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRetryLoad() {
        // Restarts the 60-second resend countdown.
        countDownTimer.start();
    }

    @Override
    public void onFailure(String code) {
        loadingDialog.dismiss();
        // Once the activity is finishing, a late callback does nothing beyond dismissing the
        // dialog.
        if (!isFinishing()) {
            switch (code) {
                // C012 resets the SDK device instead of showing a message; C066 and every other
                // code show a toast.
                case "C012":
                    resetSdkDevice();
                    break;
                case "C066":
                    AndroidUtilities.toast(this, getResources().getString(R.string.code_error));
                    break;
                default:
                    AndroidUtilities.toast(this, getResources().getString(R.string.sdk_init_failed));
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String id) {
        loadingDialog.dismiss();
        if (!isFinishing()) {
            // Both ids mark the user as logged in; any other id only dismisses the dialog.
            switch (id) {
                case "1004":
                    // 1004 saves the full session gathered in onLogout, with the phone number as
                    // username, and clears the WeChat login flag.
                    PrefsUtils.setValue("cuseid", userId);
                    PrefsUtils.setValue("token", token);
                    PrefsUtils.setValue("useid", loginUserId);
                    PrefsUtils.setValue("username", phone);
                    PrefsUtils.setValue("login_status", true);
                    PrefsUtils.setValue("login_with_wechat", false);

                    // FinishActivityEvent also reaches this activity's own onCodeEvent, because it
                    // is registered on the same bus.
                    EventBus.getDefault().post(new UpdateH5Event("1"));
                    EventBus.getDefault().post(new NotifyCrackEvent());
                    EventBus.getDefault().post(new FinishActivityEvent());
                    // Opens the MQTT connection with the token obtained in onLogout.
                    MqttManager.getInstance().connect(this, token);

                    finish();
                    break;
                case "1006":
                    // 1006 saves only the user id and the login flag and reports RESULT_OK to the
                    // caller, with no token and no MQTT connection.
                    PrefsUtils.setValue("cuseid", userId);
                    PrefsUtils.setValue("login_status", true);
                    setResult(Activity.RESULT_OK);
                    EventBus.getDefault().post(new UpdateH5Event("1"));
                    EventBus.getDefault().post(new NotifyCrackEvent());
                    finish();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(FinishActivityEvent event) {
        finish();
    }

}
