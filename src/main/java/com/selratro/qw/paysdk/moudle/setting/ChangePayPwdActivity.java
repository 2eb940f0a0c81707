/*
 * Changes the pay password in three stages that share one screen. First the original 6-character
 * password typed into piView is encrypted and checked by the user service, which returns a pass
 * token; then the new password is typed into piView1 and again into piView2. Each
 * PasswordInputView has its own TextWatcher that acts only when its text reaches exactly six
 * characters, then hides the current view and shows the next. The fields oldPwd, firstPwd,
 * secondPwd and payPwdToken carry the entries and the token between stages. The next button sends
 * secondPwd with the token to the SMS service, and a rejected update sends the screen back to the
 * first stage.
 */
package com.selratro.qw.paysdk.moudle.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.BaseHttpResponse;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.request.validcode.UpdatePayPwdRequest;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.service.ISMSService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePayPwdActivity extends RxBaseActivity implements View.OnClickListener {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.piv_smart_update_pay_pwd)
    PasswordInputView piView;
    @BindView(R2.id.piv_smart_update_pay_pwd1)
    PasswordInputView piView1;
    @BindView(R2.id.piv_smart_update_pay_pwd2)
    PasswordInputView piView2;
    @BindView(R2.id.tv_smart_update_pay_pwd_tip)
    TextView tvTip;
    @BindView(R2.id.tv_smart_update_pay_pwd_tip2)
    TextView tvBottomTip;

    @BindView(R2.id.btn_smart_update_pay_pwd_next)
    Button btnNext;

    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    private EditChangedListener editChangedListener;

    /**
     * Filled stage by stage: oldPwd by the first watcher, firstPwd by the second, secondPwd by the
     * third, and payPwdToken only after the server accepts oldPwd.
     */
    private String oldPwd;
    private String firstPwd;
    private String secondPwd;
    private String payPwdToken;
    private int pwdCount = 0;
    /**
     * Set when a verification request starts and reset on every outcome of it (accepted, rejected
     * or network error). So one full old-password entry starts at most one request at a time.
     */
    private boolean isVerify = false;

    class EditChangedListener implements TextWatcher {
        private final int charMaxNum = 6;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a length of exactly 6 acts. Shorter text, including the empty text left by
            // setText(""), does nothing, so clearing the view never starts a request.
            if (s.toString().length() == charMaxNum) {
                //got oldPwd
                oldPwd = s.toString();
                //验证oldPwd
                if (!isVerify) {
                    isVerify = true;
                    verifyOldPayPwd(oldPwd);
                }
            }
        }
    }

    class EditChangedListener1 implements TextWatcher {
        private final int charMaxNum = 6;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == charMaxNum) {
                //got the new Pwd
                firstPwd = s.toString();
                //验证新密码是否与旧密码一致
                if (oldPwd.equals(firstPwd)) {
                    ToastUtil.showLong(ChangePayPwdActivity.this, "新支付密码不能与原支付密码重复");
                    piView1.setText("");
                    return;
                }
                // The bottom tip goes away and the next button appears disabled. Only a matching
                // second entry enables it.
                tvBottomTip.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setEnabled(false);

                tvTip.setText("请再次输入新支付密码");
                piView1.setVisibility(View.GONE);
                piView2.setVisibility(View.VISIBLE);
                firstPwd = piView1.getText().toString();
                piView2.requestFocus();
                hideOrShowSoftInput(true, piView2);
            }
        }
    }

    class EditChangedListener2 implements TextWatcher {
        private final int charMaxNum = 6;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == charMaxNum) {
                //got the new Pwd again
                secondPwd = s.toString();
                //验证两次输入的新密码是否一致
                if (!secondPwd.equals(firstPwd)) {
                    ToastUtil.showLong(ChangePayPwdActivity.this, "两次支付密码输入不一致，请重新输入");
                    btnNext.setEnabled(false);
                    piView2.setText("");
                    return;
                }
                btnNext.setEnabled(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_update_pay_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("修改支付密码");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTip.setText("请输入原支付密码");
        btnNext.setOnClickListener(this);

        piView.addTextChangedListener(new EditChangedListener());
        piView1.addTextChangedListener(new EditChangedListener1());
        piView2.addTextChangedListener(new EditChangedListener2());

        //获取焦点,弹起软键盘
        piView.requestFocus();
        hideOrShowSoftInput(true, piView);

    }

    @Override
    public void onClick(View v) {
        // The button is enabled only after the second entry matched firstPwd, and it is shown only
        // once the old password was verified, so secondPwd and payPwdToken are set by then.
        if (v.getId() == R.id.btn_smart_update_pay_pwd_next) {
            // 满足条件, 请求网络，修改密码
            updatePayPwd(secondPwd, payPwdToken);
        }
    }

    //验证旧密码
    private void verifyOldPayPwd(final String oldPwd) {
        // The old password is sent only in the form given by CommonUtils.encryptPwd. The request
        // runs on the io scheduler and its results come back on the main thread, so the callbacks
        // can change the views.
        showProgressBar();
        VerifyPayPwdRequest request = new VerifyPayPwdRequest();
        request.setPayPwd(CommonUtils.encryptPwd(oldPwd));

        IUserService.INSTANCE.validPayPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse verifyPayPwdResponse) {
                        closeProgressBar();
                        if (verifyPayPwdResponse.getHead().isSuccessful()) {
                            // The pass token is what later goes with updatePayPwd. The verified
                            // value is written back to oldPwd, so the new-password check compares
                            // against what the server accepted.
                            payPwdToken = verifyPayPwdResponse.getMessage().getPayPwdPassToken();
                            ChangePayPwdActivity.this.oldPwd = oldPwd;

                            // Moves to the second stage: piView is hidden and cleared, and piView1
                            // is shown and focused.
                            piView.setVisibility(View.GONE);
                            piView1.setVisibility(View.VISIBLE);
                            piView1.requestFocus();
                            hideOrShowSoftInput(true, piView1);
                            piView.setText("");
                            tvTip.setText("请输入新支付密码");
                            tvBottomTip.setVisibility(View.VISIBLE);
                            piView.removeTextChangedListener(editChangedListener);
                            isVerify = false;
                        } else {
                            // A rejected old password shows the server's retInfo and clears piView
                            // so it can be typed again. isVerify is reset to allow the next
                            // attempt.
                            ToastUtil.showLong(ChangePayPwdActivity.this, verifyPayPwdResponse.getHead().getRetInfo());
                            piView.setText("");
                            isVerify = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the same reset happens, and networkError from the
                        // base class handles the throwable.
                        isVerify = false;
                        piView.setText("");
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The new password is encrypted the same way as the old one, and the pass token from
     * verifyOldPayPwd is sent with it.
     */
    private void updatePayPwd(String payPwd, String payPwdPassToken) {
        showProgressBar();

        UpdatePayPwdRequest request = new UpdatePayPwdRequest();
        request.setNewPayPwd(CommonUtils.encryptPwd(payPwd));
        request.setPayPwdPassToken(payPwdPassToken);
        ISMSService.INSTANCE.updateNewPayPwd(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResponse baseHttpResponse) {
                        // On success the screen closes. On a server rejection the progress bar
                        // closes, the entry starts over and the returned message is shown.
                        if (baseHttpResponse.getHead().isSuccessful()) {
                            closeProgressBar();
                            ToastUtil.showLong(ChangePayPwdActivity.this, "支付密码修改成功");
                            finish();
                        } else {
                            closeProgressBar();
                            // The change starts again from the old password, which gets a new pass
                            // token.
                            piView.setText("");
                            // All three entries are cleared; piView2, the bottom tip and the next
                            // button are hidden, with the button disabled; and piView is shown
                            // again, so the watchers walk the stages from the start.
                            btnNext.setEnabled(false);
                            btnNext.setVisibility(View.GONE);
                            piView2.setText("");
                            piView2.setVisibility(View.GONE);
                            piView1.setText("");
                            tvBottomTip.setVisibility(View.GONE);
                            piView.setVisibility(View.VISIBLE);
                            tvTip.setText("请输入原支付密码");
                            piView.requestFocus();
                            hideOrShowSoftInput(true, piView);
                            ToastUtil.showLong(ChangePayPwdActivity.this, baseHttpResponse.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only piView is cleared on a network error; the stage views stay as they
                        // were.
                        piView.setText("");
                        closeProgressBar();
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after initViews, and puts focus back on
        // the old-password view.
        super.onResume();
        piView.requestFocus();
        hideOrShowSoftInput(true, piView);
    }


}
