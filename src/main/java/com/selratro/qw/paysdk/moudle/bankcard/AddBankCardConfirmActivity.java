/*
 * Second step of adding a bank card: it takes the card holder, card number, ID number, phone and
 * order id from the launching intent, shows the masked phone, and lets the user submit a six-digit
 * SMS code. Submitting sends all of these to the bank-add service. On success it stores authStatus
 * "1" and then either opens pay-password setup or posts a FinishEvent, and closes in both cases.
 * The resend button asks for a new code with the same details, restarts the countdown and replaces
 * orderId, so a later submission carries the newest order id. Both requests run on the IO
 * scheduler and deliver results on the main thread.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.bank.BankAddRequest;
import com.selratro.qw.paysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.paysdk.http.response.bank.BankAddResponse;
import com.selratro.qw.paysdk.http.response.bank.BankMobileResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.moudle.setting.SetPayPwdActivity;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.CountDownTimerUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddBankCardConfirmActivity extends RxBaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.ur_phone_no)
    TextView urPhoneNo;
    @BindView(R2.id.check_code)
    EditText checkCode;
    @BindView(R2.id.resent_check_code)
    Button resentCheckCode;
    @BindView(R2.id.next_step)
    Button nextStep;

    /**
     * Copied from the intent extras in initViews and reused by both requests; only orderId changes
     * afterwards, when a resend succeeds.
     */
    private String cardId;
    private String cardHolder;
    private String idCardNo;
    private String phone;
    private String orderId;

    /**
     * Drives resentCheckCode for 60000 ms in 1000 ms ticks; it is started on entry and after each
     * successful resend, and cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card_confirm;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("手机短信验证码");
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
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
    public void initViews(Bundle mSavedInstance) {
        // Requires the launching intent to carry extras; AddBankCardPhoneActivity puts all five
        // keys read here.
        cardId = getIntent().getExtras().getString("cardId");
        cardHolder = getIntent().getExtras().getString("cardHolder");
        idCardNo = getIntent().getExtras().getString("idCardNo");
        phone = getIntent().getExtras().getString("phone");
        orderId = getIntent().getExtras().getString("orderId");

        urPhoneNo.setText(CommonUtils.hidePhone(phone));
        // Started at once because the previous screen has already requested the first code before
        // opening this one.
        countDownTimerUtils = new CountDownTimerUtils(resentCheckCode, 60000L, 1000L);
        countDownTimerUtils.start();

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSmsCode();
            }
        });

        resentCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyMobile();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null check covers a destroy that happens before initViews has created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * Rejects empty input first, then any length other than 6, so "12345" shows the invalid-code
     * message. Only the length is checked here, so any six characters reach bindCard.
     */
    private void checkSmsCode() {
        String code = checkCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            displayToast(getResources().getString(R.string.valid_valid_code_empty));
        } else if (code.length() != 6) {
            displayToast(getResources().getString(R.string.valid_valid_code_invalid));
        } else {
            // Disabled before the request so repeated taps cannot send a second bind; the failure
            // branch of onNext and onError turn it back on.
            nextStep.setEnabled(false);
            bindCard();
        }
    }

    private void bindCard() {
        showProgressBar();
        BankAddRequest request = new BankAddRequest();
        request.setCardHolder(cardHolder);
        request.setCardId(cardId);
        request.setIdCardNo(idCardNo);
        request.setOrderId(orderId);
        request.setMobile(phone);
        // Reads the field again rather than taking the value checked in checkSmsCode; the two
        // match unless the text changed in between.
        request.setSmsCode(checkCode.getText().toString());
        // Uses the same isBind value as the code requests in both activities.
        request.setIsBind("0");
        IBankService
                .INSTANCE
                .bankAdd(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankAddResponse>() {
                    @Override
                    public void onSubscribe(Disposable b) {

                    }

                    @Override
                    public void onNext(BankAddResponse bankAddResponse) {
                        closeProgressBar();
                        if (bankAddResponse.getHead().isSuccessful()) {
                            // With the "" default, a missing pwdStatus key fails the equals("0")
                            // test and takes the FinishEvent branch.
                            String pwdStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "pwdStatus", "");
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", "1");
                            if (pwdStatus.equals("0")) {
                                Intent intent = new Intent(AddBankCardConfirmActivity.this, SetPayPwdActivity.class);
                                startActivity(intent);
                            } else {
                                // Posted on the default EventBus with the tag "AddBankFinish" for
                                // whichever subscribers listen for it.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent("AddBankFinish"));
                            }
                            // Runs after either success branch, so this screen never stays open
                            // once a bind succeeds.
                            finish();
                        } else {
                            // A rejected bind allows another try and shows the server's retInfo
                            // text.
                            nextStep.setEnabled(true);
                            Toast.makeText(AddBankCardConfirmActivity.this, bankAddResponse.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the button is re-enabled so the same code can be
                        // submitted again, and the network error is reported to the user.
                        closeProgressBar();
                        nextStep.setEnabled(true);
                        AddBankCardConfirmActivity.this.networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 再次获取验证码
     */
    private void verifyMobile() {
        // Sends the same holder, card, ID and phone values as the first request, but not the
        // current orderId.
        showProgressBar();
        BankMobileRequest request = new BankMobileRequest();
        request.setCardHolder(cardHolder);
        request.setCardId(cardId);
        request.setIdCardNo(idCardNo);
        request.setMobile(phone);
        request.setIsBind("0");

        IBankService
                .INSTANCE
                .bankMobile(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankMobileResponse>() {
                    @Override
                    public void onSubscribe(Disposable b) {
                    }

                    @Override
                    public void onNext(BankMobileResponse BankMobileResponse) {
                        closeProgressBar();
                        // An unsuccessful response only hides the progress bar; the countdown is
                        // not restarted and orderId is kept.
                        if (BankMobileResponse.getHead().isSuccessful()) {
                            countDownTimerUtils.start();
                            // The new order id replaces the old one, and bindCard sends whichever
                            // value is current when the user submits.
                            orderId = BankMobileResponse.getMessage().getOrderId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddBankCardConfirmActivity.this.networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
