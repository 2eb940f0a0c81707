/*
 * First step of adding a bank card: it shows the card number, issuing bank, holder and ID number
 * passed in the intent, and checks the phone number the user types. When the number passes, it
 * requests an SMS code from the bank-mobile service. A successful response forwards holder, card
 * number, ID number, the typed phone and the returned order id to AddBankCardConfirmActivity, then
 * closes this screen. An unsuccessful response shows the server's retInfo text, and a transport
 * error goes to networkError.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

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
import com.selratro.qw.paysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.paysdk.http.response.bank.BankMobileResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddBankCardPhoneActivity extends RxBaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.tv_bankCardNo)
    TextView tvBankCardNo;
    @BindView(R2.id.tv_issuingBank)
    TextView tvIssuingBank;
    @BindView(R2.id.tv_cardHolder)
    TextView tvCardHolder;
    @BindView(R2.id.tv_idCardNo)
    TextView tvIdCardNo;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.next_step)
    Button nextStep;

    /**
     * Filled from the intent extras in initViews; issuingBank is only displayed, while the other
     * three are sent in the request and passed to the next screen.
     */
    private String cardId;
    private String cardHolder;
    private String idCardNo;
    private String issuingBank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card_phone;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("填写手机号");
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
        // Requires extras on the launching intent; a missing key gives a null string, which is
        // then shown and forwarded as null.
        cardId = getIntent().getExtras().getString("cardId");
        issuingBank = getIntent().getExtras().getString("issuingBank");
        cardHolder = getIntent().getExtras().getString("cardHolder");
        idCardNo = getIntent().getExtras().getString("idCardNo");

        // The card number is shown as received, without masking.
        tvBankCardNo.setText(cardId);
        tvIssuingBank.setText(issuingBank);
        tvIdCardNo.setText(idCardNo);
        tvCardHolder.setText(cardHolder);

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhone();
            }
        });
    }

    /**
     * Checks in order: empty input shows valid_phone_empty, then a number that
     * CommonUtils.isMobileNO rejects shows valid_phone_invalid; only a number passing both
     * triggers the request.
     */
    private void checkPhone() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            displayToast(getResources().getString(R.string.valid_phone_empty));
        } else if (!CommonUtils.isMobileNO(phone)) {
            displayToast(getResources().getString(R.string.valid_phone_invalid));
        } else {
            verifyMobile();
        }
    }

    /**
     * 第一次获取验证码
     */
    private void verifyMobile() {
        showProgressBar();
        BankMobileRequest request = new BankMobileRequest();
        request.setCardHolder(cardHolder);
        request.setCardId(cardId);
        request.setIdCardNo(idCardNo);
        // The phone comes straight from the field rather than from checkPhone's local copy.
        request.setMobile(etPhone.getText().toString());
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
                        if (BankMobileResponse.getHead().isSuccessful()) {
                            // This order id travels to the confirm screen, which sends it with the
                            // SMS code unless a resend replaces it.
                            String orderId = BankMobileResponse.getMessage().getOrderId();
                            Bundle bundle = new Bundle();
                            bundle.putString("cardHolder", cardHolder);
                            bundle.putString("cardId", cardId);
                            bundle.putString("idCardNo", idCardNo);
                            // The phone forwarded is the field's text at the moment the response
                            // arrives.
                            bundle.putString("phone", etPhone.getText().toString());
                            bundle.putString("orderId", orderId);
                            // The bundle keys match those read in
                            // AddBankCardConfirmActivity.initViews.
                            openActivity(AddBankCardConfirmActivity.class, bundle);
                            // Finishing removes this screen from the back stack, so leaving the
                            // confirm screen does not return here.
                            AddBankCardPhoneActivity.this.finish();
                        } else {
                            // A failed request keeps the user here with the entered number so they
                            // can try again.
                            Toast.makeText(AddBankCardPhoneActivity.this, BankMobileResponse.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddBankCardPhoneActivity.this.networkError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
