/*
 * Verifies an SMS code before a new payment password is chosen. initViews reads phone,
 * userValidToken, name and cardNo from the intent extras, shows the phone through
 * CommonUtils.hidePhone and starts a countdown on the resend button. The resend button calls
 * sendCode, which asks ISMSService to send a code for the card number and real name. The next-step
 * button checks the typed code and calls verifySMSToken. A successful check opens
 * ForgetPayPwdNewPwdActivity with the tokens and finishes this screen, and onDestroy cancels the
 * countdown.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.paysdk.http.request.validcode.SendValidCodeByUserRequest;
import com.selratro.qw.paysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.paysdk.http.response.user.SendValidCodeByUserResponse;
import com.selratro.qw.paysdk.http.service.ISMSService;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.CountDownTimerUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetPayPwdCheckCodeActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.resent_check_code)
    Button resent_check_code;
    @BindView(R2.id.next_step)
    Button next_step;
    @BindView(R2.id.ur_phone_no)
    TextView ur_phone_no;
    @BindView(R2.id.valid_code_edit)
    EditText valid_code_edit;

    private String phone;
    private String userValidToken;

    /**
     * Created and started in initViews, started again after each successful resend, and cancelled
     * in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private String name;
    private String cardNo;
    /**
     * Set by the next-step click just before verifySMSToken reads it for the request.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd_check_code;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("绑卡认证");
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
        // All four values come from the caller's extras; phone is used for display and for the
        // code check, while cardNo and name are used for resending.
        phone = getIntent().getExtras().getString("phone");
        userValidToken = getIntent().getExtras().getString("userValidToken");
        name = getIntent().getExtras().getString("name");
        cardNo = getIntent().getExtras().getString("cardNo");

        ur_phone_no.setText(CommonUtils.hidePhone(phone));
        // The arguments are 60000 ms in total and a 1000 ms interval, so one tick per second for
        // 60 seconds; it starts as soon as the screen opens, and no send request is made here.
        mCountDownTimerUtils = new CountDownTimerUtils(resent_check_code, 60000, 1000);
        mCountDownTimerUtils.start();

        resent_check_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = valid_code_edit.getText().toString();
                // Empty input and any length other than six each get their own toast; for example
                // "12345" fails the length check, and only a six-character code reaches
                // verifySMSToken.
                if (TextUtils.isEmpty(code)) {
                    displayToast(getResources().getString(R.string.valid_valid_code_empty));
                    return;
                }
                if (code.length() != 6) {
                    displayToast(getResources().getString(R.string.valid_valid_code_invalid));
                    return;
                }
                verifySMSToken();
            }
        });
    }

    /**
     * Needs cardNo and name from the extras, and uses the same template id that verifySMSToken
     * sends.
     */
    private void sendCode() {
        SendValidCodeByUserRequest request = new SendValidCodeByUserRequest();
        request.setCardNo(cardNo);
        request.setRealName(name);
        request.setAppId("YOUR_APP_ID");
        request.setTemplateId("P004");
        ISMSService.INSTANCE.sendValidCodeByUser(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendValidCodeByUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SendValidCodeByUserResponse value) {
                        // The countdown restarts only when the head reports success; otherwise the
                        // server's retInfo is shown and the timer is left alone.
                        if (value.getHead().isSuccessful()) {
                            mCountDownTimerUtils.start();
                        } else {
                            ToastUtil.showLong(ForgetPayPwdCheckCodeActivity.this, value.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void verifySMSToken() {
        // The progress bar opened here is closed in onNext; errors go to networkError instead.
        showProgressBar();
        CheckValidCodeRequest request = new CheckValidCodeRequest();
        request.setPhone(phone);
        request.setValidCode(code);
        request.setTemplateId("P004");
        ISMSService.INSTANCE.checkValidCode(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckValidCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckValidCodeResponse value) {
                        closeProgressBar();
                        if (value.getHead().isSuccessful()) {
                            // Forwards checked "1", the userValidToken from the extras and the
                            // smsPassToken from the reply; the new-password screen passes these
                            // on.
                            Bundle bundle = new Bundle();
                            bundle.putString("checked", "1");
                            bundle.putString("userValidToken", userValidToken);
                            bundle.putString("smsPassToken", value.getMessage().getSmsPassToken());
                            openActivity(ForgetPayPwdNewPwdActivity.class, bundle);
                            // Finishing here means going back from the next screen does not return
                            // to code entry.
                            finish();
                        } else {
                            ToastUtil.showLong(ForgetPayPwdCheckCodeActivity.this, value.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews has created the timer.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
