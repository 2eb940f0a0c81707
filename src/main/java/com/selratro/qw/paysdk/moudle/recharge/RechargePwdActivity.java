/*
 * Asks for the six-digit pay password before an SMS-verified recharge. It shows the amount and the
 * two account names from the intent. When six characters are entered, it encrypts the password and
 * has IUserService verify it. The returned pass token goes into IBankService.flashPay, which
 * requests the SMS code. On success, it opens RechargePhoneActivity with the new order values and
 * all the recharge extras. A single flag keeps a second submit from starting while a request is in
 * progress. Any failure clears the input and resets the flag.
 */
package com.selratro.qw.paysdk.moudle.recharge;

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
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.request.recharge.FlashPayRequest;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.response.recharge.FlashPayResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPayPwdVerifiedActivity;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePwdActivity extends RxBaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R2.id.tv_pay_pwd_amount)
    TextView amout_lbl;
    @BindView(R2.id.tv_pay_pwd_forget)
    TextView forget_pwd_link;
    @BindView(R2.id.piv_pay_pwd)
    PasswordInputView passwordInputView;
    @BindView(R2.id.tv_pay_pwd_from)
    TextView tv_pay_pwd_from;
    @BindView(R2.id.tv_pay_pwd_to)
    TextView tv_pay_pwd_to;

    /**
     * Extras kept only so that doPay can build its request and pass them on unchanged to
     * RechargePhoneActivity.
     */
    private String toAccountName;
    private String contractId;
    private String rechargeToken;
    private String prdtId;
    private String realOut;
    private String amount;
    private String cardId;
    private String inAid;
    private String inStdType;
    private String fromAccountName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_pwd;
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

        amount = getIntent().getExtras().getString("amount");
        fromAccountName = getIntent().getExtras().getString("fromAccountName");
        toAccountName = getIntent().getExtras().getString("toAccountName");
        contractId = getIntent().getExtras().getString("contractId");
        realOut = getIntent().getExtras().getString("realOut");
        inAid = getIntent().getExtras().getString("inAid");
        inStdType = getIntent().getExtras().getString("inStdType");
        rechargeToken = getIntent().getExtras().getString("rechargeToken");
        prdtId = getIntent().getExtras().getString("prdtId");
        cardId = getIntent().getExtras().getString("cardId");

        // setScale(2) pads the amount to two decimals for display: "5" shows as "5.00元" and "12.5"
        // as "12.50元".
        BigDecimal b = new BigDecimal(amount);    //这里转化为bigdecimal
        String amout = b.setScale(2).toString();
        amout_lbl.setText(amout + "元");
        tv_pay_pwd_from.setText(fromAccountName);
        tv_pay_pwd_to.setText(toAccountName);

        forget_pwd_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechargePwdActivity.this, ForgetPayPwdVerifiedActivity.class));
            }
        });

        passwordInputView.addTextChangedListener(new EditChangedListener());

    }

    /**
     * 监听输入框监听
     */
    class EditChangedListener implements TextWatcher {

        /**
         * Set to the sequence given to beforeTextChanged. afterTextChanged checks its length.
         */
        private CharSequence temp;//监听前的文本
        private final int charMaxNum = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // flag is set to false before the request starts. Later text changes then do nothing
            // until doSomethingOnFail or onResume sets it back to true.
            if (flag && temp.length() == charMaxNum) {
                flag = false;
                validPayPwd();
            }
        }
    }

    /**
     * The progress bar shown here stays up through doPay on success. It is closed on a
     * verification failure, or in doPay's onNext.
     */
    private void validPayPwd() {

        showProgressBar();
        /***校验支付密码请求**/
        VerifyPayPwdRequest requestData = new VerifyPayPwdRequest();
        // The raw digits are passed through CommonUtils.encryptPwd before they go into the
        // request.
        requestData.setPayPwd(CommonUtils.encryptPwd(passwordInputView.getText().toString()));

        IUserService.INSTANCE.validPayPwd(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse response) {

                        if (response.getHead().isSuccessful()) {
                            String payPwdPassToken = response.getMessage().getPayPwdPassToken();

                            // The pass token from this response is what doPay, and later
                            // RechargePhoneActivity, send as payPwdPassToken.
                            doPay(payPwdPassToken);
                        } else {
                            closeProgressBar();
                            // Clears the six digits and re-arms the watcher, so the user can type
                            // a new password at once.
                            doSomethingOnFail();

                            ToastUtil.showLong(RechargePwdActivity.this, response.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        networkError(e);
                        doSomethingOnFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void doPay(final String payPwdPassToken) {
        /**发送获取验证码请求*/
        FlashPayRequest requestData = new FlashPayRequest();
        // realOut is sent as amount and amount as inNumber, both through CommonUtils.getMoneyFen.
        // RechargePhoneActivity.sendCode builds the same request.
        requestData.setAmount(CommonUtils.getMoneyFen(realOut));
        requestData.setInNumber(CommonUtils.getMoneyFen(amount));
        requestData.setContractId(contractId);
        requestData.setPayPwdPassToken(payPwdPassToken);
        requestData.setCardId(cardId);
        requestData.setPrdtId(prdtId);
        requestData.setRechargeToken(rechargeToken);

        IBankService.INSTANCE.flashPay(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashPayResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FlashPayResponse response) {
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {

                            // These keys are the ones RechargePhoneActivity.initViews reads. A
                            // renamed key would arrive there as null.
                            Bundle bundle = new Bundle();
                            String orderId = response.getMessage().getOrderId();
                            String token = response.getMessage().getToken();
                            bundle.putString("orderId", orderId);
                            bundle.putString("contractId", contractId);
                            bundle.putString("token", token);
                            bundle.putString("toAccountName", toAccountName);
                            bundle.putString("prdtId", prdtId);
                            bundle.putString("payPwdPassToken", payPwdPassToken);
                            bundle.putString("inAid", inAid);
                            bundle.putString("inStdType", inStdType);
                            bundle.putString("realOut", realOut);
                            bundle.putString("amount", amount);
                            bundle.putString("rechargeToken", rechargeToken);
                            bundle.putString("cardId", cardId);
                            openActivity(RechargePhoneActivity.class, bundle);
                            // Closes this screen so that going back from the SMS step does not
                            // return to password entry.
                            finish();

                        } else {
                            doSomethingOnFail();

                            ToastUtil.showLong(RechargePwdActivity.this, response.getHead().getRetInfo());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        networkError(e);
                        doSomethingOnFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * True while a new six-character password may start verification.
     */
    private boolean flag = true;

    /**
     * Clearing the text changes the input again. With flag still false at that moment, the watcher
     * does not submit.
     */
    private void doSomethingOnFail() {
        passwordInputView.setText("");
        flag = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen re-arms submission and brings up the keyboard on the password
        // field.
        flag = true;
        passwordInputView.requestFocus();
        hideOrShowSoftInput(true, passwordInputView);
    }
}
