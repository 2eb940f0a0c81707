/*
 * Collects a card holder name, bank card number and ID card number, checks them locally, then asks
 * the bank service to verify the card. On success it opens AddBankCardPhoneActivity with the
 * verified details in a bundle. Checks stop at the first failure with a toast, in the order:
 * holder, card number, card format, ID number, ID format. Leaving by the toolbar arrow or the back
 * key goes through finishThis, which may post events first. A FinishEvent "AddBankFinish" closes
 * the screen without posting.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.selratro.ccks.utils.StringUtils;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.enevt.OrderEvent;
import com.selratro.qw.paysdk.enevt.PaymentFinishEvent;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.bank.BankVerifyRequest;
import com.selratro.qw.paysdk.http.response.bank.BankVerifyResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankCardActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_cardHolder)
    EditText etCardHolder;
    @BindView(R.id.et_idCardNo)
    EditText etIdCardNo;
    @BindView(R.id.et_bankCardNo)
    EditText etBankCardNo;
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Read from the "activityPage" intent extra and only forwarded in the OrderEvent posted by
     * finishThis.
     */
    private String activityPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("绑定银行卡");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        activityPage = getIntent().getStringExtra("activityPage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 强制关闭，如果是实名认证，则需要刷新页面跳出实名认证页面
     */
    private void finishThis() {
        // Only a stored authStatus of "0" posts the two events before finishing; any other value
        // just finishes.
        if (SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "authStatus", "").equals("0")) {
            EventBus.getDefault().post(new PaymentFinishEvent());
            // The OrderEvent carries the activityPage received at launch.
            EventBus.getDefault().post(new OrderEvent(activityPage));
        }
        finish();
    }

    /**
     * 关闭添加银行卡页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCardFinish(FinishEvent event) {
        // The same message reloads BankCardListActivity, so both screens react to one posted
        // event.
        if (event.getmMsg().equals("AddBankFinish")) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here and returns false without calling super, so finishThis
            // decides how the screen closes. Other keys go to the default handling.
            case KeyEvent.KEYCODE_BACK:
                finishThis();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下一步(验证银行卡信息)
     */
    @OnClick(R.id.next_step)
    public void onViewClicked() {
        String bankCardNo = etBankCardNo.getText().toString();
        String cardHolder = etCardHolder.getText().toString();
        String idCardNo = etIdCardNo.getText().toString();
        if (StringUtils.isEmpty(cardHolder)) {
            displayToast(getResources().getString(R.string.valid_cardholder_empty));
            return;
        }
        if (StringUtils.isEmpty(bankCardNo)) {
            displayToast(getResources().getString(R.string.valid_cardno_empty));
            return;
        }
        // The format check runs only after the number is known to be non-empty.
        if (!CommonUtils.isCardNo(bankCardNo)) {
            displayToast(getResources().getString(R.string.valid_cardno_invalid));
            return;
        }
        if (StringUtils.isEmpty(idCardNo)) {
            displayToast(getResources().getString(R.string.valid_idcardno_empty));
            return;
        } else {
            try {
                // A non-empty return value is an error message and is shown as-is. A
                // ParseException is treated as invalid input and shows a fixed message instead.
                String cardNoError = CommonUtils.IDCardValidate(idCardNo);
                if (!StringUtils.isEmpty(cardNoError)){
                    displayToast(cardNoError);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                displayToast("请输入有效身份证号码");
                return;
            }
        }
        // Reached only when every check has passed. verifyBank reads the fields again from the
        // views rather than reusing these locals.
        verifyBank();
    }

    /**
     * 校验银行卡信息
     */
    private void verifyBank() {
        showProgressBar();
        BankVerifyRequest bankVerifyRequest = new BankVerifyRequest();
        bankVerifyRequest.setCardHolder(etCardHolder.getText().toString());
        bankVerifyRequest.setCardId(etBankCardNo.getText().toString());
        // The ID number is upper-cased before sending, so an entry ending in lowercase x is sent
        // ending in X.
        bankVerifyRequest.setIdCardNo(etIdCardNo.getText().toString().toUpperCase());
        IBankService.INSTANCE.bankVerify(bankVerifyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankVerifyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BankVerifyResponse response) {
                        closeProgressBar();
                        // The six bundle values come from the server's response, not from what the
                        // user typed.
                        if (response.getHead().isSuccessful()) {
                            String bankAbbr = response.getMessage().getBankAbbr();//银行缩写
                            String cardHolder = response.getMessage().getCardHolder();//银行卡持有人
                            String cardId = response.getMessage().getCardId();//银行卡id
                            String cardType = response.getMessage().getCardType();//银行卡类型
                            String idCardNo = response.getMessage().getIdCardNo();// 身份证号
                            String issuingBank = response.getMessage().getIssuingBank();//发卡行
                            Bundle bundle = new Bundle();
                            bundle.putString("bankAbbr", bankAbbr);
                            bundle.putString("cardHolder", cardHolder);
                            bundle.putString("cardId", cardId);
                            bundle.putString("cardType", cardType);
                            bundle.putString("idCardNo", idCardNo);
                            bundle.putString("issuingBank", issuingBank);
                            // This screen stays open underneath. It closes later when a
                            // FinishEvent with "AddBankFinish" arrives.
                            openActivity(AddBankCardPhoneActivity.class, bundle);
                        } else {
                            // A failed verification shows the server's retInfo and leaves the
                            // fields as typed so the user can correct them.
                            Toast.makeText(BindBankCardActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Network failures go to the shared networkError handler, and the typed
                       // fields are kept.
                       networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
