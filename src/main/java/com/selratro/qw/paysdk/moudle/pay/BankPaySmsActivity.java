/*
 * Runs the SMS-code step of a bank card payment. It reads the order, card and payment fields from
 * the launching Intent, shows which phone the code went to, and sends the typed code to
 * IBankService for confirmation. A confirmed payment opens FuKuanSuccessActivity with the result
 * in a Bundle. A failed one either stays here with a toast or opens BankPayTimeOutActivity or
 * FuKuanFailActivity, and every route that leaves this screen calls finish(). A resend repeats the
 * apply request and replaces smsToken, mobile and orderId, so the next confirm sends the newest
 * token. A 60-second resend countdown starts on entry and after each successful resend, and
 * onDestroy cancels it.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.entity.PrdtList;
import com.selratro.qw.paysdk.http.request.pay.BankPayApplyRequest;
import com.selratro.qw.paysdk.http.request.pay.BankPayConfirmRequest;
import com.selratro.qw.paysdk.http.response.pay.BankPayApplyResponse;
import com.selratro.qw.paysdk.http.response.pay.BankPayConfirmResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.moudle.view.SmsTextWatcher;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.CountDownTimerUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.List;

public class BankPaySmsActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_bank_pay_code)
    EditText et_bank_pay_code;
    @BindView(R.id.tv_bank_pay_resend)
    TextView tv_bank_pay_resend;
    @BindView(R.id.tv_bank_pay_phone)
    TextView tv_bank_pay_phone;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Starts from the Intent extras and is replaced by each successful resend; bankPayConfirm
     * always sends whatever value is current.
     */
    private String smsToken;
    /**
     * Like smsToken, this is taken from the extras and overwritten by a successful resend, then
     * sent with the confirm request.
     */
    private String orderId;
    private String mobile;
    /**
     * Sent by both the confirm request and the resend request.
     */
    private String cardId;
    /**
     * This field and the ones through transToken are read only by sendSmsCode to rebuild the apply
     * request; nothing in this screen changes them after launch.
     */
    private String amount;
    private String merId;
    private String merName;
    private String disAmount;
    private String payPwdPassToken;
    private String type;
    private String transToken;

    /**
     * Built in initViews over the resend view with 60000 ms in total and a 1000 ms tick, so up to
     * 60 ticks per run; restarted after each successful resend and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_pay_sms;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("短信验证码");
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The back arrow closes only this screen and sends no request.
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

        // Each value is read with getString, so a missing key leaves its field null; with no
        // extras at all every field stays null.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            smsToken = bundle.getString("smsToken");
            orderId = bundle.getString("orderId");
            mobile = bundle.getString("mobile");
            cardId = bundle.getString("cardId");
            amount = bundle.getString("amount");
            merId = bundle.getString("merId");
            merName = bundle.getString("merName");
            disAmount = bundle.getString("disAmount");
            payPwdPassToken = bundle.getString("payPwdPassToken");
            type = bundle.getString("type");
            transToken = bundle.getString("transToken");
        }
        mCountDownTimerUtils = new CountDownTimerUtils(tv_bank_pay_resend, 60000, 1000);
        // Started before any resend, so the resend view is already counting down when the screen
        // opens.
        mCountDownTimerUtils.start();
        tv_bank_pay_phone.setText("已发送短信验证码到"+mobile);
        et_bank_pay_code.addTextChangedListener(new SmsTextWatcher(btn_confirm));
        tv_bank_pay_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on as typed, without trimming or any length check here.
                String sms = et_bank_pay_code.getText().toString();
                bankPayConfirm(sms);
            }
        });
    }

    /**
     * Sends the card, the entered code, the current smsToken and orderId, and chooses the next
     * screen from the response head.
     */
    private void bankPayConfirm(String sms){
        showProgressBar();
        BankPayConfirmRequest request = new BankPayConfirmRequest();
        request.setCardId(cardId);
        request.setSmsCode(sms);
        request.setSmsToken(smsToken);
        request.setOrderId(orderId);
        // The network call runs on the io scheduler and the callbacks run on the Android main
        // thread, so onNext can update views and start activities.
        IBankService.INSTANCE.bankPayConfirm(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankPayConfirmResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BankPayConfirmResponse response) {
                        closeProgressBar();
                        // retCode is read before the success check but is used only in the failure
                        // branches.
                        String retCode = response.getHead().getRetCode();
                        if(response.getHead().isSuccessful()){
                            Bundle bundle = new Bundle();
                            bundle.putString("sttlUnit", response.getMessage().getSttlUnit());
                            bundle.putString("amount", response.getMessage().getAmount());
                            bundle.putString("rebate",response.getMessage().getRebate());
                            bundle.putString("disAmount",response.getMessage().getDisAmount());
                            bundle.putString("merchantName",response.getMessage().getMerchantName());
                            bundle.putString("brandName", response.getMessage().getBrandName());
                            bundle.putString("orderTime", response.getMessage().getOrderTime());
                            bundle.putString("cardId", response.getMessage().getCardId());
                            List<PrdtList> prdtLists = response.getMessage().getPrdtList();
                            // The product list is attached under "softCardProduce" only when it is
                            // non-null and non-empty; a list of 3 becomes a PrdtList array of
                            // length 3.
                            if(prdtLists!=null && prdtLists.size() > 0){
                                CommonUtils.sendObjectArray(bundle, "softCardProduce", prdtLists.toArray(new PrdtList[prdtLists.size()]));
                            }
                            openActivity(FuKuanSuccessActivity.class, bundle);
                            finish();
                        }else {
                            // These codes only show the message and keep this page open
                            if(retCode.equals("R037") || retCode.equals("R118")
                                    || retCode.equals("R058")){
                                ToastUtil.showLong(BankPaySmsActivity.this, response.getHead().getRetInfo());
                            }else if(retCode.equals("R167")){
                                // R167 leads to the same timeout screen as a socket timeout in
                                // onError.
                                openActivity(BankPayTimeOutActivity.class, null);
                                finish();
                            }else {
                                // Any other code opens the failure screen, which reads this
                                // message under the key "retInfo".
                                Bundle bundle = new Bundle();
                                bundle.putString("retInfo", response.getHead().getRetInfo());
                                openActivity(FuKuanFailActivity.class, bundle);
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only SocketTimeoutException counts as a payment timeout; every other
                        // error goes to networkError and this screen stays open.
                        if(e instanceof SocketTimeoutException){
                            e.printStackTrace();
                            closeProgressBar();
                            openActivity(BankPayTimeOutActivity.class, null);
                            finish();
                        }else {
                            networkError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for a new SMS code by sending again the payment fields kept since launch.
     */
    private void sendSmsCode(){
        showProgressBar();
        BankPayApplyRequest request = new BankPayApplyRequest();
        request.setAmount(amount);
        request.setCardId(cardId);
        request.setMerId(merId);
        request.setMerName(merName);
        request.setDisAmount(disAmount);
        request.setPayPwdPassToken(payPwdPassToken);
        request.setType(type);
        request.setTransToken(transToken);
        IBankService.INSTANCE.bankPayApply(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankPayApplyResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BankPayApplyResponse response) {
                        closeProgressBar();
                        if(response.getHead().isSuccessful()){
                            // The countdown is restarted only on success; after a rejected resend
                            // it is not restarted here.
                            mCountDownTimerUtils.start();
                            // The new token, mobile and orderId replace the old ones, so a later
                            // confirm uses this reply's values.
                            smsToken = response.getMessage().getSmsToken();
                            mobile = response.getMessage().getMobile();
                            orderId = response.getMessage().getOrderId();
                            tv_bank_pay_phone.setText("已发送短信验证码到"+mobile);
                            ToastUtil.showLong(BankPaySmsActivity.this, getResources().getString(R.string.send_sms_code_success));
                        }else {
                            ToastUtil.showLong(BankPaySmsActivity.this, response.getHead().getRetInfo());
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

    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            // The timer is cancelled before the activity is destroyed so that it stops ticking
            // over this screen's views.
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
