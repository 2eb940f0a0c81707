/*
 * Payment-password screen in a card-application flow: it reads the transfer details from the
 * launching intent's extras, shows the real amount and both account names, and submits
 * automatically once six characters are typed. Submission runs in two chained requests:
 * validPayPwd encrypts the input and verifies it through IUserService, and on success doPay sends
 * the returned pass token with the extras through IBankService's cardApplySms. A successful second
 * response opens ApplyCardPhoneActivity with every value the next step needs and closes this
 * screen. The flag field keeps one submission in flight, and mDisposables holds both subscriptions
 * until onDestroy.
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
import com.selratro.qw.paysdk.http.request.cardapply.CardApplySmsRequest;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.response.cardapply.CardApplySmsResponse;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPayPwdVerifiedActivity;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyCardPwdActivity extends RxBaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.tv_pay_pwd_real)
    TextView tv_pay_pwd_real;
    @BindView(R2.id.tv_pay_pwd_forget)
    TextView forget_pwd_link;
    @BindView(R2.id.piv_pay_pwd)
    PasswordInputView passwordInputView;
    @BindView(R2.id.tv_pay_pwd_from)
    TextView tv_pay_pwd_from;
    @BindView(R2.id.tv_pay_pwd_to)
    TextView tv_pay_pwd_to;

    /**
     * Set once in initViews from the intent extras of the same names and only read afterwards; a
     * missing key leaves the field null.
     */
    private  String amount, fromAccountName, toAccountName, contractId, realOut, inAid, inStdType, rechargeToken, prdtId, brandId, brhId;
    /**
     * Stops the same password being submitted twice. It is cleared when verification starts and
     * set again only by onResume or by a failed or rejected response.
     */
    private boolean  flag = true;
    /**
     * Collects the subscriptions of both requests so onDestroy can dispose them and no result
     * reaches this activity after it is destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_password;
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
    protected void onResume() {
       super.onResume();
        // Re-arms submission each time the screen returns to the foreground, for example after the
        // forget-password screen, even if a previous attempt had cleared the flag.
        flag = true;
        passwordInputView.requestFocus();
        hideOrShowSoftInput(true, this.passwordInputView);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no pending response calls back into views being torn
        // down.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The activity must be started with an extras bundle; getExtras returns null otherwise and
        // every line here would fail.
        amount = getIntent().getExtras().getString("amount");
        fromAccountName = getIntent().getExtras().getString("fromAccountName");
        toAccountName = getIntent().getExtras().getString("toAccountName");
        contractId = getIntent().getExtras().getString("contractId");
        realOut = getIntent().getExtras().getString("realOut");
        inAid =  getIntent().getExtras().getString("inAid");
        inStdType = getIntent().getExtras().getString("inStdType");
        rechargeToken = getIntent().getExtras().getString("rechargeToken");
        prdtId = getIntent().getExtras().getString("prdtId");
        brandId =  getIntent().getExtras().getString("brandId");
        brhId =  getIntent().getExtras().getString("brhId");
        // realOut is shown with the yuan suffix; amount is only carried forward to the next
        // screen, never displayed here.
        tv_pay_pwd_real.setText(realOut + "元");
        tv_pay_pwd_from.setText(fromAccountName);
        tv_pay_pwd_to.setText(toAccountName);

        forget_pwd_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyCardPwdActivity.this, ForgetPayPwdVerifiedActivity.class);
                startActivity(intent);
            }
        });
        // The watcher below is what starts verification; there is no submit button on this screen.
        passwordInputView.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Any FinishEvent delivered on the main thread closes this screen, whichever step of the flow
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        finish();
    }

    /**
     * Watches the password field and fires validPayPwd once, when the text reaches charMaxNum
     * characters while flag is set.
     */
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
            // Example: typing the sixth digit makes the length 6 with flag true, so flag turns
            // false and one verification starts; deleting and retyping while flag is false sends
            // nothing until onResume or doSomethingOnFail sets it again.
            if (flag && temp.length() == charMaxNum) {
                flag = false;
                validPayPwd();
            }
        }
    }

    /**
     * Shows the progress bar, sends the encrypted password on the io scheduler and handles the
     * reply on the main thread; on success the progress bar stays up because doPay continues the
     * same wait.
     */
    private void validPayPwd() {
        showProgressBar();
        VerifyPayPwdRequest request = new VerifyPayPwdRequest();
        // Only the result of CommonUtils.encryptPwd goes into the request, never the raw digits.
        request.setPayPwd(CommonUtils.encryptPwd(passwordInputView.getText().toString()));
        IUserService.INSTANCE.validPayPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so onDestroy can cancel a verification still in flight.
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse verifyPayPwdResponse) {
                        // The pass token from a successful check is handed straight to doPay; a
                        // rejected password closes the progress bar, clears the input and shows
                        // the server's retInfo text.
                        if (verifyPayPwdResponse.getHead().isSuccessful()) {
                            String payPwdPassToken = verifyPayPwdResponse.getMessage().getPayPwdPassToken();
                            doPay(payPwdPassToken);
                        } else {
                            closeProgressBar();
                            doSomethingOnFail();
                            ToastUtil.showLong(ApplyCardPwdActivity.this,verifyPayPwdResponse.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures go to the base class's networkError, then
                        // the input is reset for another attempt.
                        networkError(e);
                        doSomethingOnFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the card-apply request from the stored extras plus the fresh pass token; the amount
     * sent is realOut converted by CommonUtils.getMoneyFen, not the amount extra.
     */
    private void doPay(final String payPwdPassToken) {
        CardApplySmsRequest request = new CardApplySmsRequest();
        request.setBrandId(brandId);
        request.setBrhId(brhId);
        request.setContractId(contractId);
        request.setOutNumber(CommonUtils.getMoneyFen(realOut));
        request.setPayPwdPassToken(payPwdPassToken);
        request.setPrdtId(prdtId);
        request.setRechargeToken(rechargeToken);

        IBankService.INSTANCE.cardApplySms(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardApplySmsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(CardApplySmsResponse response) {
                        // Closed before either branch, so it ends the progress bar that
                        // validPayPwd opened.
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {
                            // Forwards every extra except fromAccountName, together with the
                            // orderId and token from this response and the payPwdPassToken used
                            // for it.
                            Bundle bundle = new Bundle();
                            String orderId = response.getMessage().getOrderId();
                            String token = response.getMessage().getToken();
                            bundle.putString("orderId", orderId);
                            bundle.putString("contractId", contractId);
                            bundle.putString("token", token);
                            bundle.putString("toAccountName", toAccountName);
                            bundle.putString("prdtId",prdtId);
                            bundle.putString("payPwdPassToken",payPwdPassToken);
                            bundle.putString("inAid",inAid);
                            bundle.putString("inStdType",inStdType);
                            bundle.putString("realOut", realOut);
                            bundle.putString("amount", amount);
                            bundle.putString("rechargeToken", rechargeToken);
                            bundle.putString("brandId",brandId);
                            bundle.putString("brhId",brhId);

                            openActivity(ApplyCardPhoneActivity.class, bundle);
                            // Finishing here means going back from the phone step does not return
                            // to this screen.
                            finish();
                        } else {
                            // A rejected application also clears the input, so the user re-enters
                            // six digits and the flow restarts from password verification.
                            doSomethingOnFail();
                            ToastUtil.showLong(ApplyCardPwdActivity.this, response.getHead().getRetInfo());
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
     * Resets the input after a request fails or is rejected, so the next six digits are submitted
     * again.
     */
    private void doSomethingOnFail() {
        // Text is cleared while flag is still false, so the watcher sees length 0 with flag off
        // and submits nothing; flag is set only afterwards.
        passwordInputView.setText("");
        flag = true;
    }
}
