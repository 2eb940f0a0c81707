/*
 * Collects a six-digit payment password, checks it with the server and returns the resulting token
 * to the screen that started this activity. initViews shows the amount and attaches
 * EditChangedListener to the password field, and onResume focuses the field and raises the soft
 * keyboard. When six characters have been entered, the listener encrypts them and sends a
 * VerifyPayPwdRequest through IUserService on the io scheduler, then handles the reply on the main
 * thread. The shared flag lets only one request run at a time, and doSomethingOnFail and onResume
 * re-arm it.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 输入支付密码
 */
public class MemberShipPayPwdActivity extends RxBaseActivity {


    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.tv_pwd_name)
    TextView tv_pwd_name;
    @BindView(R2.id.tv_pwd_money)
    TextView tv_pwd_money;
    @BindView(R2.id.passwordInputView1)
    PasswordInputView passwordInputView;

    /**
     * merName and cardId are never shown. amount is read from the intent, and flag is the gate
     * that EditChangedListener checks before sending a request.
     */
    private String merName;
    private String cardId;
    private String amount;
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("输入支付密码");
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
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

        // The "amount" extra is read before formatting, and the tv_pwd_money line shows it behind
        // a "¥" sign.
        amount = getIntent().getStringExtra("amount");

        passwordInputView.addTextChangedListener(new EditChangedListener());

        merName = getIntent().getStringExtra("merName");
        tv_pwd_name.setText("正在支付：");
        tv_pwd_money.setText("¥"+ CommonUtils.formatMoney(amount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the request gate every time the screen returns to the foreground, even if a
        // verification was still pending.
        flag=true;
        // 数字键盘弹起
        passwordInputView.requestFocus();
        hideOrShowSoftInput(true, passwordInputView);
    }

    /**
     * temp holds the CharSequence passed to beforeTextChanged, and afterTextChanged uses its
     * length to decide when the password is complete.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;// 监听前的文本

        /**
         * A verification starts only when this length is reached.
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


            // Clearing flag before the request means that more edits, while the call is in flight,
            // cannot start a second verification.
            if (flag && temp.length() == charMaxNum) {
                flag = false;
                showProgressBar();
                final VerifyPayPwdRequest request = new VerifyPayPwdRequest();
                // The entered text is encrypted by CommonUtils.encryptPwd before it is put into
                // the request.
                request.setPayPwd(CommonUtils.encryptPwd(temp.toString()));
                IUserService.INSTANCE.validPayPwd(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<VerifyPayPwdResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(VerifyPayPwdResponse response) {
                                closeProgressBar();
                                // On success the token is added to the intent that started this
                                // activity and returned with result code -1 (Activity.RESULT_OK).
                                // The caller then receives its original extras plus "payPwdToken".
                                if (response.getHead().isSuccessful()) {
                                    String payPwdPassToken = response.getMessage().getPayPwdPassToken();
                                    Intent intent = getIntent();
                                    intent.putExtra("payPwdToken", payPwdPassToken);
                                    setResult(-1, intent);
                                    finish();
                                } else {
                                    // A rejected password clears the field and re-arms flag before
                                    // the server's retInfo message is shown, so the user can type
                                    // the password again at once.
                                    doSomethingOnFail();
                                    ToastUtil.showLong(MemberShipPayPwdActivity.this,response.getHead().getRetInfo());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport errors reset the input the same way, then hand the
                                // throwable to the base class's networkError.
                                doSomethingOnFail();
                                networkError(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        }

    }

    /**
     * Shared reset for both failure paths: it empties the password field and sets flag to true so
     * that the next six-digit entry sends a new verification.
     */
    private void doSomethingOnFail() {
        passwordInputView.setText("");
        flag = true;
    }
}
