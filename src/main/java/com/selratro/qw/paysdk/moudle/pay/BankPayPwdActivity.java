/*
 * Collects a six-digit payment password for a bank-card payment and, once it is verified, applies
 * for the payment and moves on to SMS confirmation. initViews reads the order details from the
 * launching intent. A text watcher fires when the password reaches six characters and sends the
 * encrypted password for verification. A successful verification returns a pass token that
 * sendSmsCode uses in a payment-apply request, and that request's success opens BankPaySmsActivity
 * with the order details and closes this screen. A failed verification or apply, or a network
 * error, clears the input and re-enables the watcher through doSomethingOnFail.
 */
package com.selratro.qw.paysdk.moudle.pay;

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
import com.selratro.qw.paysdk.http.request.pay.BankPayApplyRequest;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.response.pay.BankPayApplyResponse;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankPayPwdActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.passwordInputView1)
    PasswordInputView passwordInputView;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.tv_pwd_name)
    TextView tv_pwd_name;
    @BindView(R2.id.tv_pwd_money)
    TextView tv_pwd_money;
    /**
     * Most of these fields are copied from the launching intent in initViews; mobile and smsToken
     * are filled only from a successful payment-apply response.
     */
    private String amount;
    private String cardId;
    private String disAmount;
    private String mobile;
    private String merId;
    private String smsToken;
    private String merName;
    private String type;
    private String transToken;
    private String extOrderNo;
    private String notifyUrl;
    /**
     * True while a new six-character entry may start verification. The watcher sets it false when
     * a request starts, and doSomethingOnFail and onResume set it back.
     */
    private boolean flag = true;//控制只能回调一次的标志位


    /**
     * Emptying the input makes the user type all six digits again, and resetting flag lets the
     * next full entry start a fresh verification.
     */
    private void doSomethingOnFail() {
        passwordInputView.setText("");
        flag = true;
    }

    /**
     * Runs after password verification succeeds, while the progress indicator shown by the watcher
     * is still up; onNext closes it.
     */
    private void sendSmsCode(String payPwdPassToken) {
        BankPayApplyRequest bankPayApplyRequest = new BankPayApplyRequest();
        bankPayApplyRequest.setAmount(amount);
        bankPayApplyRequest.setCardId(cardId);
        bankPayApplyRequest.setMerId(merId);
        bankPayApplyRequest.setMerName(merName);
        bankPayApplyRequest.setDisAmount(disAmount);
        bankPayApplyRequest.setPayPwdPassToken(payPwdPassToken);
        bankPayApplyRequest.setType(type);
        bankPayApplyRequest.setTransToken(transToken);
        bankPayApplyRequest.setExtOrderNo(extOrderNo);
        bankPayApplyRequest.setNotifyUrl(notifyUrl);
        // extOrderNo and notifyUrl are sent only with this request. The next screen receives the
        // other order fields plus the orderId, smsToken and mobile returned here.
        IBankService.INSTANCE.bankPayApply(bankPayApplyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankPayApplyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BankPayApplyResponse response) {
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {
                            smsToken = response.getMessage().getSmsToken();
                            mobile = response.getMessage().getMobile();
                            String orderId = response.getMessage().getOrderId();
                            Bundle b = new Bundle();
                            b.putString("cardId", cardId);
                            b.putString("payPwdPassToken", payPwdPassToken);
                            b.putString("amount", amount);
                            b.putString("disAmount", disAmount);
                            b.putString("merId", merId);
                            b.putString("orderId", orderId);
                            b.putString("smsToken", smsToken);
                            b.putString("mobile", mobile);
                            b.putString("merName", merName);
                            b.putString("type", type);
                            b.putString("transToken", transToken);
                            openActivity(BankPaySmsActivity.class, b);
                            // Finishing removes the password screen, so going back from the SMS
                            // screen does not return to it.
                            finish();
                        } else {
                            doSomethingOnFail();
                            ToastUtil.showLong(BankPayPwdActivity.this, response.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        doSomethingOnFail();
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("输入支付密码");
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
        // getStringExtra returns null for any missing key, and those nulls flow unchanged into the
        // request and the next screen.
        amount = getIntent().getStringExtra("amount");
        merName = getIntent().getStringExtra("merName");
        cardId = getIntent().getStringExtra("cardId");
        disAmount = getIntent().getStringExtra("disAmount");
        merId = getIntent().getStringExtra("merId");
        type = getIntent().getStringExtra("type");
        transToken = getIntent().getStringExtra("transToken");
        notifyUrl = getIntent().getStringExtra("notifyUrl");
        extOrderNo = getIntent().getStringExtra("extOrderNo");
        passwordInputView.addTextChangedListener(new EditChangedListener());
        tv_pwd_name.setText("正在支付：");
        tv_pwd_money.setText("¥" + CommonUtils.formatMoney(amount));
    }

    /**
     * Starts verification when the entry reaches charMaxNum characters; flag blocks a second
     * request while one is under way.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private final int charMaxNum = 6;

        EditChangedListener() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // temp keeps the CharSequence passed here; its length is read later in
            // afterTextChanged.
            temp = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: typing the sixth digit makes the length 6 while flag is true, so one
            // request starts and flag turns false. Edits after that start nothing until a failure
            // or onResume resets flag.
            if (flag && temp.length() == charMaxNum) {
                flag = false;
                showProgressBar();
                final VerifyPayPwdRequest verifyPayPwdRequest = new VerifyPayPwdRequest();
                verifyPayPwdRequest.setPayPwd(CommonUtils.encryptPwd(temp.toString()));
                IUserService.INSTANCE.validPayPwd(verifyPayPwdRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<VerifyPayPwdResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(VerifyPayPwdResponse response) {
                                // On success the progress indicator is left shown, because the
                                // response handled in sendSmsCode closes it; on failure it is
                                // closed here.
                                if (response.getHead().isSuccessful()) {
                                    String payPwdPassToken = response.getMessage().getPayPwdPassToken();
                                    sendSmsCode(payPwdPassToken);
                                } else {
                                    closeProgressBar();
                                    doSomethingOnFail();
                                    ToastUtil.showLong(BankPayPwdActivity.this, response.getHead().getRetInfo());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clearing the input and resetting flag lets the user retry after
                                // a network error.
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


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen re-enables verification even if an earlier attempt left flag
        // false, and the password view gets focus with the soft keyboard shown.
        flag = true;
        passwordInputView.requestFocus();
        //弹出输入法
        hideOrShowSoftInput(true, passwordInputView);
    }


}
