/*
 * Confirms a card application with an SMS code. initViews loads the order and contract details
 * from the launching intent, starts the resend countdown, and wires the next and resend buttons.
 * Next sends the typed code with the stored ids through IBankService.cardApplyConfirm. On success
 * the result fields go into a Bundle for PurchaseSuccessActivity, and on most failures the reason
 * goes to PurchaseFailActivity; in both cases this screen closes. Resend asks cardApplySms for a
 * new code and replaces orderId and token, which the next confirm then uses. A FinishEvent handler
 * closes the screen, and onDestroy stops the timer.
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
import com.selratro.qw.paysdk.base.MainObserver;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.http.request.cardapply.CardApplyConfirmRequest;
import com.selratro.qw.paysdk.http.request.cardapply.CardApplySmsRequest;
import com.selratro.qw.paysdk.http.response.aid.AidBean;
import com.selratro.qw.paysdk.http.response.aid.CheckCard;
import com.selratro.qw.paysdk.http.response.cardapply.CardApplyConfirmResponse;
import com.selratro.qw.paysdk.http.response.cardapply.CardApplySmsResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.moudle.pay.PurchaseFailActivity;
import com.selratro.qw.paysdk.moudle.pay.PurchaseSuccessActivity;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.CountDownTimerUtils;
import com.selratro.qw.paysdk.utils.SDKSecurity;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyCardPhoneActivity extends RxBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_next)
    Button next_btn;
    @BindView(R.id.valid_code_edit)
    EditText valid_code_edit;
    @BindView(R.id.resent_check_code)
    Button resent_check_code;

    /**
     * Drives the resend button's countdown. It is created in initViews, restarted after each
     * successful resend and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    private String toAccountName;
    private String prdtId;
    private String payPwdPassToken;
    /**
     * orderId and token start from the intent and are overwritten by each successful sendCode, so
     * doRecharge confirms against the latest stored SMS order.
     */
    private String orderId;
    /**
     * Holds the last code typed when next was tapped; doRecharge sends it as smsCode.
     */
    private String code;
    private String token;
    private String contractId;
    private String inAid;
    private String inStdType;
    /**
     * realOut feeds outNumber in sendCode after conversion by CommonUtils.getMoneyFen.
     */
    private String realOut;
    private String amount;
    /**
     * rechargeToken, brandId and brhId are used only to request a new code in sendCode.
     */
    private String rechargeToken;
    private String brandId;
    private String brhId;

    private String checkData;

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
            // The title is shown in toolbarTitle, so the action bar's own title is turned off to
            // avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The arrow closes only this screen and posts no FinishEvent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // These six values come from getStringExtra, which yields null when a key is absent.
        orderId = getIntent().getStringExtra("orderId");
        contractId = getIntent().getStringExtra("contractId");
        token = getIntent().getStringExtra("token");
        toAccountName = getIntent().getStringExtra("toAccountName");
        prdtId = getIntent().getStringExtra("prdtId");
        payPwdPassToken = getIntent().getStringExtra("payPwdPassToken");
        // The remaining values are read through getExtras(), so the intent must carry an extras
        // Bundle or this line throws.
        inAid = getIntent().getExtras().getString("inAid");
        inStdType = getIntent().getExtras().getString("inStdType");
        realOut = getIntent().getExtras().getString("realOut");
        amount = getIntent().getExtras().getString("amount");
        rechargeToken = getIntent().getExtras().getString("rechargeToken");
        brandId = getIntent().getExtras().getString("brandId");
        brhId = getIntent().getExtras().getString("brhId");
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at tap time, so edits made after a failed attempt are picked
                // up. Only an empty field is rejected; whitespace is sent as typed.
                code = valid_code_edit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong(ApplyCardPhoneActivity.this, R.string.valid_valid_code_empty);
                    return;
                }
                doRecharge();
            }
        });
        // 60000 ms in 1000 ms steps gives 60 ticks, and the countdown starts at once, before any
        // resend.
        mCountDownTimerUtils = new CountDownTimerUtils(resent_check_code, 60000L, 1000L);
        mCountDownTimerUtils.start();
        resent_check_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void getCheckDataIn() {
        String cardId = CommonUtils.getShanDuiCardId();

        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, R.string.msg_shandui_card_not_exist);
            return;
        }

        final AidBean aidBean = new AidBean();
        aidBean.setAid(inAid);
        aidBean.setStdType(inStdType);
        aidBean.getStdType();

        final VisualPos po = SDKSecurity.initSoftCard(cardId, "03");
        if (po == null){
            ToastUtil.showLong(this, "初始化失败");
            return;
        }
        final CheckCard checkCard = new CheckCard();
        po.tryRead0x19(aidBean.getAid())
                .flatMap(new Function<CardFile19, ObservableSource<CheckCard>>() {
                    @Override
                    public ObservableSource<CheckCard> apply(CardFile19 cardFile19) throws Exception {
                        checkCard.setDomain(cardFile19.getDomain());
                        return Observable.just(checkCard);
                    }
                })
                .flatMap(new Function<CheckCard, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final CheckCard checkCard) throws Exception {
                        return po.prepareCheckCard(aidBean.getAid(), 0)
                                .flatMap(new Function<PosRequest, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(PosRequest request) throws Exception {
                                        CardCheckInfo info = request.getCardCheckInfo();
                                        checkData = info.toRequestString(checkCard.getDomain());
                                        return Observable.just(checkData);
                                    }
                                });

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showLong(ApplyCardPhoneActivity.this, R.string.card_info_fail);
                    }

                    @Override
                    public void onNext(String s) {

                        Log.i("flashpay", "load card success:" + s);
                        doRecharge();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
    /**
     * Submits the SMS code, together with the stored order, contract, product, payment-password
     * token and order token, to cardApplyConfirm on an io thread and handles the reply on the main
     * thread. The progress bar shown here is closed when a reply arrives.
     */
    private void doRecharge() {
        showProgressBar();
        CardApplyConfirmRequest cardApplyConfirmRequest = new CardApplyConfirmRequest();
        cardApplyConfirmRequest.setContractId(contractId);
        cardApplyConfirmRequest.setOrderId(orderId);
        cardApplyConfirmRequest.setPayPwdPassToken(payPwdPassToken);
        cardApplyConfirmRequest.setPrdtId(prdtId);
        cardApplyConfirmRequest.setSmsCode(code);
        cardApplyConfirmRequest.setToken(token);
        IBankService.INSTANCE.cardApplyConfirm(cardApplyConfirmRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardApplyConfirmResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CardApplyConfirmResponse cardApplyConfirmResponse) {
                        // The bar closes before branching, so both the success and the error path
                        // leave it hidden.
                        closeProgressBar();
                        // Only a successful head leads to the result screen; every other head goes
                        // to doOnError.
                        if (cardApplyConfirmResponse.getHead().isSuccessful()) {
                            String cardId = cardApplyConfirmResponse.getMessage().getCardId();
                            String receivablesName = cardApplyConfirmResponse.getMessage().getReceivablesName();
                            String paymentName = cardApplyConfirmResponse.getMessage().getPaymentName();
                            String receivablesNum = cardApplyConfirmResponse.getMessage().getReceivablesNum();
                            String sttlUnit = cardApplyConfirmResponse.getMessage().getSttlUnit();
                            String direction = cardApplyConfirmResponse.getMessage().getDirection();
                            String receivablesPrdtName = cardApplyConfirmResponse.getMessage().getReceivablesPrdtName();
                            // These Bundle keys match the ones read by
                            // PurchaseSuccessActivity.initBundle, and renaming a key on one side
                            // breaks that field on the success screen.
                            Bundle bundle = new Bundle();
                            bundle.putString("cardId", cardId);
                            bundle.putString("receivablesName", receivablesName);
                            bundle.putString("paymentName", paymentName);
                            bundle.putString("receivablesNum", receivablesNum);
                            bundle.putString("sttlUnit", sttlUnit);
                            bundle.putString("direction", direction);
                            bundle.putString("receivablesPrdtName", receivablesPrdtName);
                            openActivity(PurchaseSuccessActivity.class, bundle);
                            // Finishing after openActivity removes this screen from the back
                            // stack, so leaving the result screen does not return to code entry.
                            ApplyCardPhoneActivity.this.finish();
                        } else {
                            doOnError(cardApplyConfirmResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures go to the base-class networkError handler rather than
                        // to the fail screen.
                        networkError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a fresh SMS code for the same contract and product, giving the amount as outNumber,
     * which is realOut converted by CommonUtils.getMoneyFen.
     */
    private void sendCode() {
        CardApplySmsRequest cardApplySmsRequest = new CardApplySmsRequest();
        cardApplySmsRequest.setBrandId(brandId);
        cardApplySmsRequest.setBrhId(brhId);
        cardApplySmsRequest.setContractId(contractId);
        cardApplySmsRequest.setOutNumber(CommonUtils.getMoneyFen(realOut));
        cardApplySmsRequest.setPayPwdPassToken(payPwdPassToken);
        cardApplySmsRequest.setPrdtId(prdtId);
        cardApplySmsRequest.setRechargeToken(rechargeToken);
        IBankService.INSTANCE.cardApplySms(cardApplySmsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardApplySmsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CardApplySmsResponse cardApplySmsResponse) {
                        // The reply head decides the outcome; the message body is read only on
                        // success.
                        if (cardApplySmsResponse.getHead().isSuccessful()) {
                            // The new orderId and token replace the old ones, so the next
                            // doRecharge pairs the typed code with this newest order.
                            orderId = cardApplySmsResponse.getMessage().getOrderId();
                            token = cardApplySmsResponse.getMessage().getToken();
                            // The countdown restarts only after the server accepts the request; a
                            // failure just shows the server's retInfo.
                            mCountDownTimerUtils.start();
                            ToastUtil.showShort(ApplyCardPhoneActivity.this, "短信验证码发送成功");
                        } else {
                            ToastUtil.showShort(ApplyCardPhoneActivity.this, cardApplySmsResponse.getHead().getRetInfo());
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
     * Splits failed confirm replies by retCode. R037, R118 and R058 only show retInfo in a toast
     * and keep this screen open, so another code can be entered. Any other code opens
     * PurchaseFailActivity with retInfo and closes this screen. For example, retCode R118 leaves
     * the user here, while an unlisted code such as R999 ends on the fail screen.
     */
    private void doOnError(CardApplyConfirmResponse response) {
        // This local variable shadows the field that holds the SMS code; the field keeps its
        // value.
        String code = response.getHead().getRetCode();
        if (code.equals("R037") || code.equals("R118") || code.equals("R058")) {
            ToastUtil.showLong(this, response.getHead().getRetInfo());
        } else {
            Bundle b = new Bundle();
            b.putString("retInfo", response.getHead().getRetInfo());
            openActivity(PurchaseFailActivity.class, b);
            finish();
        }
    }

    /**
     * When a FinishEvent reaches this subscriber on the main thread, such as the one
     * PurchaseSuccessActivity.finishThis posts, this screen finishes; the event's text is not
     * checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise update the resend button after the
        // activity is gone. The null check covers destruction before initViews created the timer.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
