/*
 * Confirms a login on a new device with an SMS code. It shows the phone from the "phone" extra,
 * keeps Next disabled while the code field is empty, and starts the resend countdown at once. Next
 * sends the phone, the trimmed code and type JZSY008 to checkSmsCode. On retCode "0000" it returns
 * the response's checkToken under "checkToken" with RESULT_OK and closes. Resend asks for a new
 * code of the same type and restarts the countdown on success. Failures show the server's message
 * or a network-error string.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CheckSmsCodeResponse;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.util.AbsTextWatcher;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.CountDownTimerUtils;
import com.selratro.lmjz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login on a new device: the SMS code (JZSY008) sent to the extra "phone" is checked, and its
 * checkToken goes back to the login screen as the result.
 */
public class ChangeDeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The resend request and the check request both send this type, so the resent code and the
     * checked code belong to the same SMS type.
     */
    private static final String SMS_TYPE = "JZSY008";

    private EditText etMessageCode;
    private TextView tvNext;
    private TextView tvResendSms;
    private String phone;
    private CountDownTimerUtils countDownTimer;
    private Disposable checkSmsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_device);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTip = findViewById(R.id.tv_tip);
        etMessageCode = findViewById(R.id.et_message_code);
        tvNext = findViewById(R.id.tv_next);
        tvResendSms = findViewById(R.id.tv_resend_sms);
        initToolbar(toolbar, null);
        phone = getIntent().getStringExtra("phone");
        tvTip.setText("您正在新设备上登录，验证码已发送至" + phone);
        // Starts disabled because the field is empty at first and the watcher only runs after the
        // text changes.
        tvNext.setEnabled(false);
        etMessageCode.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so clearing the field disables Next again.
                tvNext.setEnabled(!AndroidUtilities.isEmpty(etMessageCode));
            }
        });
        tvNext.setOnClickListener(this);
        tvResendSms.setOnClickListener(this);
        // The code was sent before this screen opened.
        countDownTimer = new CountDownTimerUtils(tvResendSms, 60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the view after the screen is gone;
        // disposing cuts off a pending check so its callbacks do not reach a destroyed activity.
        countDownTimer.cancel();
        // Stays null until a check has been started.
        if (checkSmsDisposable != null) {
            checkSmsDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resend_sms:
                resendSmsCode();
                break;
            case R.id.tv_next:
                checkSmsCode();
                break;
        }
    }

    private void resendSmsCode() {
        // The request uses the phone from the extra, so a resent code always goes to the number
        // shown in the tip.
        JSONObject jsonObject = JSONParams.getInstance().requestSmsCode(phone, SMS_TYPE);
        // The network call runs on the io scheduler and results come back on the main thread,
        // where the toasts and the timer touch views.
        LoginApiService.INSTANCE.requestSmsCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        // Only "0000" counts as success; any other code shows the server's message
                        // and leaves the countdown as it is.
                        if (response.getRetCode().equals("0000")) {
                            // Restarting gives the new code a fresh, full countdown.
                            countDownTimer.start();
                        } else {
                            AndroidUtilities.toast(ChangeDeviceActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the check_the_web_link string rather than the
                        // exception text.
                        AndroidUtilities.toast(ChangeDeviceActivity.this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void checkSmsCode() {
        // Shown before the request and dismissed in both onNext and onError, so it stays up until
        // an outcome arrives.
        loadingDialog.show();
        // Trimmed so spaces typed around the code are not sent.
        JSONObject jsonObject = JSONParams.getInstance().checkCode(phone, etMessageCode.getText().toString().trim(), SMS_TYPE);
        LoginApiService.INSTANCE.checkSmsCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSmsCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose of the request if the screen closes during
                        // the check.
                        checkSmsDisposable = d;
                    }

                    @Override
                    public void onNext(CheckSmsCodeResponse response) {
                        loadingDialog.dismiss();
                        if (response.getRetCode().equals("0000")) {
                            Intent data = new Intent();
                            // The token goes back to the caller inside the result Intent, together
                            // with RESULT_OK.
                            data.putExtra("checkToken", response.getData().getCheckToken());
                            setResult(RESULT_OK, data);
                            // setResult comes before finish, so the result is delivered to the
                            // caller when this activity closes.
                            finish();
                        } else {
                            AndroidUtilities.toast(ChangeDeviceActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        AndroidUtilities.toast(ChangeDeviceActivity.this, MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
