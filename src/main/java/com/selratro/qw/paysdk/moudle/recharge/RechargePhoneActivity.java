/*
 * Collects the SMS verification code and submits the final recharge request. The screen opens with
 * the order, token and card values passed on by RechargePwdActivity, and a resend timer is already
 * running. Pressing next first makes sure the soft card file exists, asking VirtualCardInstance to
 * find the card again if it does not. It then reads the card's domain, builds check data from the
 * card, and sends both with the code through IBankService.flashPay2. Resending calls flashPay
 * again, which replaces orderId and token for the next submit.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.MainObserver;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.http.request.recharge.FlashPayRequest;
import com.selratro.qw.paysdk.http.request.recharge.FlashPayRequest2;
import com.selratro.qw.paysdk.http.response.aid.AidBean;
import com.selratro.qw.paysdk.http.response.aid.CheckCard;
import com.selratro.qw.paysdk.http.response.recharge.FlashPayResponse;
import com.selratro.qw.paysdk.http.response.recharge.FlashPayResponse2;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.CountDownTimerUtils;
import com.selratro.qw.paysdk.utils.SDKSecurity;
import com.selratro.qw.paysdk.utils.ToastUtil;
import com.selratro.qw.paysdk.utils.VirtualCardInstance;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the re-find listener so that VirtualCardInstance can call back into onRefindCard once
 * a missing card file has been handled.
 */
public class RechargePhoneActivity extends RxBaseActivity implements VirtualCardInstance.OnRefindCardListener {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.btn_next)
    Button next_btn;
    @BindView(R2.id.valid_code_edit)
    EditText valid_code_edit;
    @BindView(R2.id.resent_check_code)
    Button resent_check_code;

    private String token;
    /**
     * Holds the SMS code read on the last next-button press; doRecharge sends it.
     */
    private String code;
    /**
     * orderId and token start out as intent extras, and each successful sendCode replaces them
     * with the values from the new response.
     */
    private String orderId;
    private String contractId;
    private String prdtId;
    private String toAccountName;
    private String payPwdPassToken;
    /**
     * Written inside the getCheckDataIn chain on an io thread. doRecharge reads it only after
     * onNext has delivered the same value on the main thread.
     */
    private String checkData;
    private String cardId;
    private String inAid;
    private String inStdType;
    private String realOut;
    private String amount;
    private String rechargeToken;
    private CountDownTimerUtils mCountDownTimerUtils;
    private VirtualCardInstance virtualCardInstance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_phone;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("手机短信验证码");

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

        // Registers on a shared instance, so onDestroy must clear both the listener and the
        // context to stop the instance holding this activity.
        virtualCardInstance = VirtualCardInstance.getInstance();
        virtualCardInstance.setOnRefindCardListener(this);

        // These keys match the bundle built in RechargePwdActivity.doPay after its flashPay call
        // succeeded.
        orderId = getIntent().getStringExtra("orderId");
        contractId = getIntent().getStringExtra("contractId");
        token = getIntent().getStringExtra("token");
        toAccountName = getIntent().getStringExtra("toAccountName");
        prdtId = getIntent().getStringExtra("prdtId");
        payPwdPassToken = getIntent().getStringExtra("payPwdPassToken");
        inAid = getIntent().getExtras().getString("inAid");    //入口 aid
        inStdType = getIntent().getExtras().getString("inStdType"); //入口 stdType
        realOut = getIntent().getExtras().getString("realOut");
        amount = getIntent().getExtras().getString("amount");
        rechargeToken = getIntent().getExtras().getString("rechargeToken");
        cardId = getIntent().getExtras().getString("cardId");

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                code = valid_code_edit.getText().toString();

                // An empty field stops here with a toast, so no card check or network call is made
                // without a code.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong(RechargePhoneActivity.this, R.string.valid_valid_code_empty);
                    return;
                }

                checkSoftCard();

            }
        });

        // The timer starts at once because the first SMS request was already made on the previous
        // screen. sendCode starts it again after each successful resend.
        mCountDownTimerUtils = new CountDownTimerUtils(resent_check_code, 60000, 1000);
        mCountDownTimerUtils.start();

        resent_check_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });

    }

    /**
     * Sets the card id and context before the existence check, since cardFileExist and refindCard
     * both act on the shared instance. If the file exists, the card check runs right away.
     * Otherwise it runs later through onRefindCard.
     */
    private void checkSoftCard() {
        virtualCardInstance.setCardId(cardId);
        virtualCardInstance.setContext(this);
        if (!virtualCardInstance.cardFileExist()) {
            virtualCardInstance.refindCard();
        } else {
            getCheckDataIn();
        }
    }

    @Override
    public void onRefindCard() {
        getCheckDataIn();
    }

    private void getCheckDataIn() {
        // Checked here rather than in checkSoftCard because this method is also entered through
        // the onRefindCard callback.
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, R.string.msg_shandui_card_not_exist);
            return;
        }
        // Built from the entry aid and stdType extras. The aid selects the card application to
        // read, and stdType is passed to initSoftCard.
        final AidBean aidBean = new AidBean();
        aidBean.setAid(inAid);
        aidBean.setStdType(inStdType);

        String stdType = aidBean.getStdType();
        final VisualPos visualPos = SDKSecurity.initSoftCard(cardId, stdType);
        // A null VisualPos ends the attempt with a toast and no request. The user can press next
        // again to retry.
        if (visualPos == null) {
            ToastUtil.showLong(this, "初始化失败");
            return;
        }

        // One CheckCard is shared across the chain. The first step stores the domain read from
        // file 0x19, and the nested step passes that domain to toRequestString. Reading the file
        // must therefore finish before the check data is built.
        final CheckCard checkCard = new CheckCard();
        // The whole chain runs on the io scheduler, and its result is observed on the main thread.
        // On any error, a toast is shown and doRecharge is not called.
        visualPos.tryRead0x19(aidBean.getAid())
                .flatMap(new Function<CardFile19, ObservableSource<CheckCard>>() {
                    @Override
                    public ObservableSource<CheckCard> apply(CardFile19 cardFile19) throws Exception {
                        checkCard.setDomain(cardFile19.getDomain());
                        return Observable.just(checkCard);
                    }
                }).flatMap(new Function<CheckCard, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final CheckCard checkCard) throws Exception {
                return visualPos.prepareCheckCard(aidBean.getAid(), 0)
                        .flatMap(new Function<PosRequest, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(PosRequest posRequest) throws Exception {
                                CardCheckInfo cardCheckInfo = posRequest.getCardCheckInfo();
                                // Turns the card-check info from prepareCheckCard into the request
                                // string, using the stored domain, and keeps it in checkData for
                                // doRecharge.
                                checkData = cardCheckInfo.toRequestString(checkCard.getDomain());
                                return Observable.just(checkData);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        ToastUtil.showLong(RechargePhoneActivity.this, R.string.card_info_fail);
                    }

                    @Override
                    public void onNext(String value) {
                        Log.i("flashpay", "load card success:" + value);
                        // Reached once the check data is ready, so the recharge request always
                        // carries fresh card data.
                        doRecharge();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Sends the SMS code, card check data, and the latest orderId and token. On success, it passes
     * the amounts and names from the response, plus toAccountName, to RechargeSuccessActivity and
     * closes this screen. On failure, it shows the server's retInfo and stays open so the user can
     * correct the code.
     */
    private void doRecharge() {
        showProgressBar();
        FlashPayRequest2 requestData = new FlashPayRequest2();
        requestData.setPrdtId(prdtId);
        requestData.setContractId(contractId);
        requestData.setSmsCode(code);
        requestData.setCardCheckData(checkData);
        requestData.setOrderId(orderId);
        requestData.setToken(token);
        requestData.setPayPwdPassToken(payPwdPassToken);

        IBankService.INSTANCE.flashPay2(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashPayResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FlashPayResponse2 response) {
                        // The progress bar is closed only in onNext. The error path is handled by
                        // networkError.
                        closeProgressBar();

                        if (response.getHead().isSuccessful()) {

                            Bundle bundle = new Bundle();
                            bundle.putString("rechargeAmt", response.getMessage().getRechargeAmt());
                            bundle.putString("realAmount", response.getMessage().getRealAmount());
                            bundle.putString("outAmount", response.getMessage().getOutAmount());
                            bundle.putString("paymentName", response.getMessage().getPaymentName());
                            bundle.putString("receivablesName", response.getMessage().getReceivablesName());
                            bundle.putString("direction", response.getMessage().getDirection());
                            bundle.putString("tradeName", response.getMessage().getTradeName());
                            bundle.putString("tradeImg", response.getMessage().getTradeImg());
                            bundle.putString("toAccountName", toAccountName);
                            openActivity(RechargeSuccessActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtil.showLong(RechargePhoneActivity.this, response.getHead().getRetInfo());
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

    /**
     * Closes this screen when a FinishEvent is posted on the event bus. The handler runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        finish();
    }

    /**
     * Cancels the timer and detaches from the shared VirtualCardInstance before the base class
     * tears down.
     */
    @Override
    protected void onDestroy() {
        if (virtualCardInstance != null) {
            virtualCardInstance.setOnRefindCardListener(null);
            virtualCardInstance.setContext(null);
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the same flashPay request that RechargePwdActivity.doPay sends, rebuilt from the kept
     * extras, so the server issues a new code for a new order.
     */
    private void sendCode() {

        FlashPayRequest requestData = new FlashPayRequest();
        // realOut and amount pass through CommonUtils.getMoneyFen, just as they do in
        // RechargePwdActivity.doPay.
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

                        if (response.getHead().isSuccessful()) {
                            // A resend creates new orderId and token values, and the next
                            // doRecharge must use these instead of the intent extras.
                            orderId = response.getMessage().getOrderId();
                            token = response.getMessage().getToken();
                            mCountDownTimerUtils.start();
                            ToastUtil.showShort(RechargePhoneActivity.this, "短信验证码发送成功");
                        } else {
                            ToastUtil.showShort(RechargePhoneActivity.this, response.getHead().getRetInfo());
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
}
