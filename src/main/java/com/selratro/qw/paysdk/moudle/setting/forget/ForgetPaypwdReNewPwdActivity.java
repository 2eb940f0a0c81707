/*
 * Last screen of the forgotten-pay-password flow, where the user enters the new six-digit password
 * a second time. Intent extras carry the first password, a mode flag and the tokens from earlier
 * steps. A text watcher on the password input acts once six characters are present. If the entry
 * matches, it calls one of two reset requests, chosen by the mode flag. A shared boolean flag
 * blocks repeat submissions until a mismatch, a failure or onResume reopens input. The request's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.BaseHttpResponse;
import com.selratro.qw.paysdk.http.request.pay.ResetPayPwdRequest;
import com.selratro.qw.paysdk.http.request.pay.UpdatePayPwdMoreRequest;
import com.selratro.qw.paysdk.http.service.ISMSService;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 重置支付密码时的重新输入密码界面
 */
public class ForgetPaypwdReNewPwdActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.passwordInputView1)
    PasswordInputView passwordInputView;
    /**
     * The password typed on the previous screen; the second entry must equal it exactly.
     */
    private String newpwd;
    /**
     * Mode string from the intent. "1" sends the reset with both userValidToken and smsPassToken.
     * "0" sends it with userValidToken only. Any other value sends no request.
     */
    private String checked;
    private String userValidToken;
    private String smsPassToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_paypwd_re_new_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("设置新的支付密码");
        //使用 toolbar 替换 actionbar
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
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
        // All four values are read once here from the starting intent's extras.
        newpwd = getIntent().getExtras().getString("new_password");
        checked = getIntent().getExtras().getString("checked");
        userValidToken = getIntent().getExtras().getString("userValidToken");
        smsPassToken = getIntent().getExtras().getString("smsPassToken");
        passwordInputView.addTextChangedListener(new EditChangedListener());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reopens input whenever the screen returns to the foreground, then focuses the password
        // box and shows the keyboard.
        flag = true;
        passwordInputView.requestFocus();
        hideOrShowSoftInput(true, passwordInputView);
    }

    /**
     * True while a six-character entry may still be submitted. It is set false on submission and
     * set true again on mismatch, failure or onResume.
     */
    private boolean flag = true;

    /** The running reset request, disposed when the screen is destroyed. */
    private Disposable resetDisposable;

    @Override
    protected void onDestroy() {
        // Cancels a reset still in flight so its callbacks do not touch views of a destroyed
        // activity.
        if (resetDisposable != null) {
            resetDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Clears the entered digits and reopens input so the user can type the six characters again.
     */
    private void doSomethingOnFail() {
        passwordInputView.setText("");
        flag = true;
    }

    /**
     * 使用 userValidToken 重置支付密码
     */
    private void resetPayPwd() {
        showProgressBar();
        ResetPayPwdRequest resetPayPwdRequest = new ResetPayPwdRequest();
        /** 新密码 */
        resetPayPwdRequest.setNewPayPwd(CommonUtils.encryptPwd(newpwd));
        resetPayPwdRequest.setResetPwdToken(userValidToken);

        // Both observeOn calls only move where callbacks run; the last one puts onNext and onError
        // on the main thread.
        ISMSService.INSTANCE.resetPayPwd(resetPayPwdRequest)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        resetDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResponse rsp) {
                        closeProgressBar();
                        // On success a toast confirms and the screen closes. On failure the server
                        // text is shown and the input is cleared for retry.
                        if (rsp.getHead().isSuccessful()) {
                            displayToast(getResources().getString(R.string.msg_reset_paypwd_success));
                            finish();
                        } else {
                            ToastUtil.showLong(ForgetPaypwdReNewPwdActivity.this, rsp.getHead().getRetInfo());
                            doSomethingOnFail();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        closeProgressBar();
                        doSomethingOnFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 使用 userValidToken 和 smsPassToken 重置支付密码
     */
    private void resetPayPwdMore() {
        // Unlike resetPayPwd, this path shows no progress bar and, on failure, shows no server
        // message; it only clears the input.
        UpdatePayPwdMoreRequest updatePayPwdMoreRequest = new UpdatePayPwdMoreRequest();
        /** 新密码 */
        updatePayPwdMoreRequest.setNewPayPwd(CommonUtils.encryptPwd(newpwd));
        updatePayPwdMoreRequest.setResetPwdToken(userValidToken);
        updatePayPwdMoreRequest.setSmsPassToken(smsPassToken);

        ISMSService.INSTANCE.resetPayPwdMore(updatePayPwdMoreRequest)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        resetDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResponse rsp) {
                        if (rsp.getHead().isSuccessful()) {
                            displayToast(getResources().getString(R.string.msg_reset_paypwd_success));
                            finish();
                        } else {
                            doSomethingOnFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        doSomethingOnFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        /**
         * The password length that triggers a submission.
         */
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

            // Fires only when flag is still true and the checked text is exactly six characters.
            // For example, typing the sixth digit submits once, and further edits do nothing until
            // flag is reset.
            if (((flag) && (temp.length() == charMaxNum))) {
                flag = false;
                String pwd1 = passwordInputView.getText().toString();
                // TextUtils.equals also treats two nulls as equal. A mismatch shows a toast,
                // clears the box and reopens input.
                if (!TextUtils.equals(newpwd, pwd1)) {
                    ToastUtil.showLong(ForgetPaypwdReNewPwdActivity.this, R.string.valid_pwd_repwd_notecq);
                    passwordInputView.setText("");
                    flag = true;
                } else {
                    // The mode string picks which of the two reset requests to send.
                    if (checked.equals("1")) {
                        resetPayPwdMore();
                    } else if (checked.equals("0")) {
                        resetPayPwd();
                    }
                }
            }
        }
    }

}
