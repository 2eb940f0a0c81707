/*
 * Second step of account cancellation, where the user enters the SMS code sent to the phone number
 * passed in the intent. Next calls checkSmsCode, which on retCode 0000 passes the returned check
 * token through cancelAccount2 to userDelete. A successful delete calls SDKInstance.initAnySE, and
 * onCreate registers this activity as the SDK's init listener. Resend goes through
 * AccountPresenter, and the MainView callback onSuccess with code 1002 logs out, removes the
 * stored token and finishes all activities. A 60-second countdown on the resend view starts in
 * onCreate and restarts in onRetryLoad.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.ApiService;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CheckSmsCodeResponse;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.ui.contract.DialogView;
import com.calleza.msjz.ui.contract.MainView;
import com.calleza.msjz.ui.presenter.AccountPresenter;
import com.calleza.msjz.util.AbsTextWatcher;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.CountDownTimerUtils;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancelAccountPhoneNumActivity extends BaseActivity implements MainView, SDKInstance.SEInitListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_message_code)
    EditText etMessageCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_resend_sms)
    TextView tvResendSms;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Typed as DialogView but built as an AccountPresenter around this view; only openLink is
     * called.
     */
    private DialogView smsPresenter;
    private String phone;
    private CountDownTimerUtils countDownTimer;

    /**
     * Keeps the cursor at the end and enables Next only while the code field is non-empty.
     */
    private void addCodeTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new AbsTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                editText.setSelection(editText.length());
                if (AndroidUtilities.isEmpty(etMessageCode)) {
                    tvNext.setEnabled(false);
                } else {
                    tvNext.setEnabled(true);
                }
            }

        });
    }

    /**
     * Builds the cancel request from the phone and the token returned by checkSmsCode, so it runs
     * only after a successful code check.
     */
    private void cancelAccount2(String checkToken) {
        JSONObject jsonObject = JSONParams.getInstance().cancelAccount(phone, checkToken);
        userDelete(jsonObject);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            // The phone fills the tip string's placeholder; a missing extra formats as "null".
            String format = String.format(getString(R.string.cancel_accout_divice_tip), phone);
            tv_tip.setText(format);
        }
    }

    private void userDelete(JSONObject jsonObject) {
        ApiService.INSTANCE.userDelete(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse authIdsCodeResponse) {
                        // The loading dialog shown in checkSmsCode stays up through both requests
                        // and is dismissed here on every outcome.
                        loadingDialog.dismiss();
                        // Only retCode 0000 counts as success; any other code shows the server
                        // message and leaves the screen open.
                        if (authIdsCodeResponse.getRetCode().equals("0000")) {
                            SDKInstance.getInstance().initAnySE(CancelAccountPhoneNumActivity.this);
                        } else {
                            AndroidUtilities.toast(CancelAccountPhoneNumActivity.this, authIdsCodeResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        AndroidUtilities.toast(CancelAccountPhoneNumActivity.this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void checkSmsCode() {
        loadingDialog.show();
        // The typed code is trimmed of surrounding spaces before it is sent.
        JSONObject jsonObject = JSONParams.getInstance().checkCode(phone, etMessageCode.getText().toString().trim(), "JZSY001");
        LoginApiService.INSTANCE.checkSmsCode(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSmsCodeResponse>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckSmsCodeResponse response) {
                        // On success the dialog is left showing, because cancelAccount2 starts the
                        // second request and userDelete dismisses it.
                        if (response.getRetCode().equals("0000")) {
                            String checkToken = response.getData().getCheckToken();
                            cancelAccount2(checkToken);
                        } else {
                            loadingDialog.dismiss();
                            AndroidUtilities.toast(CancelAccountPhoneNumActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parse failures show the check_the_web_link string instead of
                        // a server message.
                        loadingDialog.dismiss();
                        AndroidUtilities.toast(CancelAccountPhoneNumActivity.this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_phone_num);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        smsPresenter = new AccountPresenter(this);
        SDKInstance.getInstance().setSeInitListener(this);
        addCodeTextWatcher(etMessageCode);
        // 60000 ms in total with a 1000 ms tick drives the resend view's countdown.
        countDownTimer = new CountDownTimerUtils(tvResendSms, 60 * 1000, 1000);
        countDownTimer.start();
        initData();
    }

    @OnClick({R.id.tv_resend_sms, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_resend_sms:
                // 重新发送验证码
                smsPresenter.openLink(this, phone, false);
                break;

            case R.id.tv_next:
                // 验证验证码
                checkSmsCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void showHome() {

    }

    @Override
    public void setMenuVisible(boolean isShow) {

    }

    @Override
    public void onRetryLoad() {
        // Restarts the timer built in onCreate rather than creating a new one.
        countDownTimer.start();
    }

    @Override
    public void onSuccess(String code) {
        // Only code 1002 is acted on; any other code is ignored. Prefs and the stored token are
        // cleared before finishAll closes every registered activity.
        switch (code) {
            case "1002":
                AndroidUtilities.toast(this, "注销成功");
                PrefsUtils.logout();
                SharedPreferencesHelper.removeValueByKey(this, "token");
                finishAll();
                break;
        }
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void setSwitchChecked(boolean checked) {

    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void close() {

    }

    @Override
    public void onBack() {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no further tick writes to the resend view after the screen is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
