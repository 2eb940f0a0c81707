/*
 * Second step of setting the payment password: the user re-enters six characters, which are
 * compared with the "password" extra from SetPayPwdActivity. On a match, setPayPwd encrypts the
 * value with CommonUtils.encryptPwd and sends it through IUserService on an io thread, then
 * handles the reply on the main thread. A successful reply stores pwdStatus "1" in shared
 * preferences, posts a FinishEvent so listening screens close, and finishes this one. A mismatch
 * or a failed reply shows a toast and calls doSomethingOnFail, which clears the input and re-arms
 * flag for another try.
 */
package com.selratro.qw.paysdk.moudle.setting;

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
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.paypwd.SetPayPwdRequest;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.paysdk.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SetPayRePwdActivity extends RxBaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R2.id.piv_reset_pwd)
    PasswordInputView pivSetPwd;

    private String password;

    /**
     * Guard so one six-character entry triggers at most one comparison or request;
     * doSomethingOnFail and onResume set it back to true.
     */
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_re_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("设置支付密码");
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
        // Expects extras carrying "password"; that stored value is the one later sent to the
        // server.
        password = getIntent().getExtras().getString("password");
        pivSetPwd.addTextChangedListener(new EditChangedListener());
    }

    /**
     * flag is set back only after the text is cleared, so the watcher callback caused by
     * setText("") still sees flag false and does not submit.
     */
    private void doSomethingOnFail() {
        pivSetPwd.setText("");
        flag = true;
    }

    private void setPayPwd(String confirmPassword) {
        // The progress bar opened here is closed in onNext; onError hands the throwable to
        // networkError instead.
        showProgressBar();
        SetPayPwdRequest request = new SetPayPwdRequest();
        request.setPayPwd(CommonUtils.encryptPwd(confirmPassword));
        IUserService.INSTANCE.setPayPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        closeProgressBar();
                        if (value.getHead().isSuccessful()) {
                            // Marks the payment password as set before the event is posted and the
                            // screen finishes, so later reads of pwdStatus see "1".
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "pwdStatus", "1");
                            EventBus.getDefault().post(new FinishEvent("AddBankFinish"));
                            finish();
                            ToastUtil.showLong(SetPayRePwdActivity.this, R.string.msg_paypwd_setting_success);
                        } else {
                            ToastUtil.showLong(SetPayRePwdActivity.this, value.getHead().getRetInfo());
                            doSomethingOnFail();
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

    class EditChangedListener implements TextWatcher {

        private CharSequence temp;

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

            // Acts when temp has exactly six characters and flag is still true; flag drops to
            // false at once, so further callbacks during the request do nothing.
            if (flag && temp.length() == charMaxNum) {
                flag = false;
                String confirmPassword = pivSetPwd.getText().toString();
                // TextUtils.equals also counts two nulls as equal; for example "123456" against
                // "123455" shows the mismatch toast and clears the input.
                if (!TextUtils.equals(password, confirmPassword)) {
                    ToastUtil.showLong(SetPayRePwdActivity.this, R.string.valid_pwd_repwd_notecq);
                    doSomethingOnFail();
                    return;
                }
                // Both strings are equal at this point, so passing password sends the same value
                // as the confirmation.
                setPayPwd(password);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        flag = true;
        pivSetPwd.requestFocus();
        hideOrShowSoftInput(true, pivSetPwd);
    }
}
