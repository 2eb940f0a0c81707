/*
 * Lets a user pick how to pay a merchant order and carries the chosen payment through to the
 * server. On each resume it restores or fetches a login token and opens a security container from
 * a local config blob. If opening fails, it repairs the container through the server. It then
 * redirects to bank card binding or pay password setup, or loads the payment list. Clicking a row
 * marks it as the only checked entry and records its card identifiers in fields that later steps
 * read. The pay button then opens a bank password screen for card type "1", or runs a pass check
 * followed by a sweep payment for an active card type "2". Every server call runs on the io
 * scheduler and delivers to the main thread, where its handler updates fields and views.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.adapter.PaymethodAdapter;
import com.selratro.qw.paysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.paysdk.adapter.help.HeaderViewRecyclerAdapter;
import com.selratro.qw.paysdk.base.MainObserver;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.OrderEvent;
import com.selratro.qw.paysdk.enevt.PaymentFinishEvent;
import com.selratro.qw.paysdk.entity.Payment;
import com.selratro.qw.paysdk.entity.PaymentListQuery;
import com.selratro.qw.paysdk.entity.SoftCardProduce;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.card.NewCardDetailRequest;
import com.selratro.qw.paysdk.http.request.card.RestorePackRequest;
import com.selratro.qw.paysdk.http.request.pay.PaymentListQueryRequest;
import com.selratro.qw.paysdk.http.request.pay.SweepCheckPassRequest;
import com.selratro.qw.paysdk.http.request.pay.SweepDoPayRequest;
import com.selratro.qw.paysdk.http.request.user.ServiceRegisterRequest;
import com.selratro.qw.paysdk.http.response.aid.AidBean;
import com.selratro.qw.paysdk.http.response.aid.CheckCard;
import com.selratro.qw.paysdk.http.response.card.NewCardDetailResponse;
import com.selratro.qw.paysdk.http.response.card.RestoreContainerResponse;
import com.selratro.qw.paysdk.http.response.pay.PaymentListQueryReponse;
import com.selratro.qw.paysdk.http.response.pay.SweepCheckPassResponse;
import com.selratro.qw.paysdk.http.response.pay.SweepDoPayResponse;
import com.selratro.qw.paysdk.http.response.user.ServiceRegisterResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.ICardService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.bankcard.BindBankCardActivity;
import com.selratro.qw.paysdk.moudle.recharge.PurchaseCardActivity;
import com.selratro.qw.paysdk.moudle.setting.SetPayPwdActivity;
import com.selratro.qw.paysdk.moudle.view.CardLoadingDialog;
import com.selratro.qw.paysdk.utils.CacheUtils;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.FileUtils;
import com.selratro.qw.paysdk.utils.SDKSecurity;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.paysdk.utils.ToastUtil;
import com.selratro.qw.paysdk.utils.VirtualCardInstance;
import com.selratro.virtualcard.SDKUser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the virtual card re-find callback, which rebuilds card check data, and the adapter's
 * set-click callback, which requests details for applying for a new card.
 */
public class PaymentMethodActivity extends RxBaseActivity implements
        VirtualCardInstance.OnRefindCardListener, PaymethodAdapter.OnSetClickListener {

    @BindView(R2.id.btn_pay)
    Button btnPay;
    @BindView(R2.id.rv_paymentlists)
    RecyclerView rvPaymentlists;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_pay_money)
    TextView tv_pay_money;
    /**
     * Backing list shared with the adapter. getPaymentList refills it in place so the adapter's
     * reference stays valid, and each entry's checked flag marks the current selection.
     */
    private List<PaymentListQuery> paymentListQueries = new ArrayList<>();
    private PaymethodAdapter paymethodAdapter;
    private VirtualCardInstance virtualCardInstance;
    /**
     * Filled by the server pass check in doPassCheck and sent with the sweep payment.
     */
    private String passCheckToken;
    private String amount;
    /**
     * Returned together with the payment list and forwarded on both payment paths, as transToken
     * to BankPayPwdActivity or as paymentToken in the sweep request.
     */
    private String paymentToken;
    /**
     * Set only from the password screen's result in onActivityResult and sent with the sweep
     * payment.
     */
    private String payPwdPassToken;
    /**
     * Discount amount of the selected entry, copied in doPay. When it is empty, both payment paths
     * send amount passed through CommonUtils.getMoneyFen in its place.
     */
    private String disAmount;
    /**
     * aid, stdType and cardId are copied from the row the user last clicked. getCheckDataOut and
     * doSweepPayment read them later, so they reflect the latest click rather than the checked row
     * at pay time.
     */
    String aid;
    String stdType;
    private String merId;
    /**
     * Compared against "0" in SkipTo. The values come either from preferences in onResume or from
     * the registration reply.
     */
    private String authStatus;
    private String pwdStatus;
    private String phone;
    private String cuserId;
    private String pageUrl;
    String cardId;
    private boolean prepareOk;
    /**
     * Request code that ties the pay password screen's result back to onActivityResult.
     */
    private static final int REQUEST_PWD = 2001;
    /**
     * Request string built in getCheckDataOut from the card check info and the card file domain.
     */
    private String outCheckData;
    private HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
    /**
     * Sub-payment entries of the clicked active card-type "2" row. CalculateTransList turns them
     * into transList.
     */
    private List<Payment> paymentList = new ArrayList<>();
    /**
     * Rebuilt by CalculateTransList just before each sweep payment request is sent.
     */
    private List<SweepDoPayRequest.TransList> transList = new ArrayList<>();
    private String merName;
    private String notifyUrl;
    private String extOrderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_method;
    }

    /**
     * Uses the first checked entry, and at most one exists because row clicks clear all the
     * others. Card type "1" hands the order details to BankPayPwdActivity, which carries on from
     * there. Card type "2" continues here only when its card status is "1"; otherwise the
     * select-a-method toast appears. Any other card type does nothing.
     */
    private void doPay() {
        PaymentListQuery paymentListQue = null;
        boolean checked = false;
        for (PaymentListQuery paymentListQuery : paymentListQueries) {
            if (paymentListQuery.isChecked()) {
                paymentListQue = paymentListQuery;
                checked = true;
                break;
            }
        }
        // With no checked row, the user is asked to choose a payment method and nothing is sent.
        if (checked == false) {
            ToastUtil.showLong(this, "请选择支付方式");
            return;
        } else {
            // Kept in a field because doSweepPayment, reached later through asynchronous replies,
            // reads it.
            disAmount = paymentListQue.getDisAmount();
            if (paymentListQue.getCardType().equals("1")) {
                Intent intent = new Intent(this, BankPayPwdActivity.class);
                intent.putExtra("amount", CommonUtils.getMoneyFen(amount));
                intent.putExtra("merName", merName);
                intent.putExtra("cardId", paymentListQue.getCardId());
                // When the entry carries no discount amount, the full amount is sent in its place.
                intent.putExtra("disAmount", TextUtils.isEmpty(disAmount) ? CommonUtils.getMoneyFen(amount) : disAmount);
                intent.putExtra("merId", merId);
                intent.putExtra("type", "1");
                intent.putExtra("transToken", paymentToken);
                intent.putExtra("notifyUrl", notifyUrl);
                intent.putExtra("extOrderNo", extOrderNo);
                startActivity(intent);
            } else if (paymentListQue.getCardType().equals("2")) {
                if (paymentListQue.getCardStatus().equals("1")) {
                    doPassCheck();
                } else {
                    ToastUtil.showLong(this, "请选择支付方式");
                }
            }
        }
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("支付方式");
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
                // The up arrow posts an OrderEvent with an empty string before finishing, the same
                // as the back key in onKeyDown.
                EventBus.getDefault().post(new OrderEvent(""));
                finish();
            }
        });
    }

    /**
     * Wraps the payment adapter in a header/footer adapter so that a bank-add footer can follow
     * the list rows.
     */
    @Override
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPaymentlists.setLayoutManager(linearLayoutManager);
        paymethodAdapter = new PaymethodAdapter(rvPaymentlists, paymentListQueries);
        headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(paymethodAdapter);
        rvPaymentlists.setAdapter(headerViewRecyclerAdapter);
        // createFootView adds to headerViewRecyclerAdapter, so it must run after that field is
        // assigned above.
        createFootView();
        paymethodAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                PaymentListQuery paymentListQuery = paymentListQueries.get(pos);
                aid = paymentListQuery.getAid();
                cardId = paymentListQuery.getCardId();
                stdType = paymentListQuery.getStdType();
                // Only an active card-type "2" row with a non-empty sub-payment list replaces the
                // contents of paymentList.
                if (paymentListQuery.getCardType().equals("2")
                        && paymentListQuery.getCardStatus().equals("1")) {
                    List<Payment> paymentList_tmp = paymentListQueries.get(pos).getPaymentList();
                    if (paymentList_tmp != null && paymentList_tmp.size() != 0) {
                        paymentList.clear();
                        paymentList.addAll(paymentList_tmp);
                    }
                }
                // Clearing every flag before setting the clicked one keeps exactly one checked
                // row, which doPay relies on when it takes the first checked entry.
                for (PaymentListQuery pay : paymentListQueries
                ) {
                    pay.setChecked(false);
                }
                paymentListQuery.setChecked(true);
                paymethodAdapter.notifyDataSetChanged();
            }
        });
    }

    private void createFootView() {
        // Inflated against the RecyclerView for layout params but not attached, so that the header
        // adapter can own it as a footer.
        View header = LayoutInflater.from(this).inflate(R.layout.footview_bank_pay, rvPaymentlists, false);
        LinearLayout llyBankAdd = header.findViewById(R.id.ll_bank_add);
        llyBankAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the add area opens BindBankCardActivity. On return, onResume runs the
                // login and container steps again.
                startActivity(new Intent(PaymentMethodActivity.this, BindBankCardActivity.class));
            }
        });
        headerViewRecyclerAdapter.addFooterView(header);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initRecyclerView must run first because setOnSetClickListener at the end of this method
        // uses the paymethodAdapter it creates.
        initRecyclerView();
        virtualCardInstance = VirtualCardInstance.getInstance();
        // Registers this activity as the singleton's re-find listener so that onRefindCard can be
        // called on it.
        virtualCardInstance.setOnRefindCardListener(this);
        // Order values come from the launching intent. amount is kept as the given string and is
        // converted with CommonUtils.getMoneyFen for most requests.
        phone = getIntent().getStringExtra("phone");
        merId = getIntent().getStringExtra("merId");
        amount = getIntent().getStringExtra("amount");
        extOrderNo = getIntent().getStringExtra("extOrderNo");
        notifyUrl = getIntent().getStringExtra("notifyUrl");
        cuserId = getIntent().getStringExtra("cuserId");
        pageUrl = getIntent().getStringExtra("pageUrl");
        tv_pay_money.setText(amount + "元");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay();
            }
        });
        paymethodAdapter.setOnSetClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the password screen started in doPassCheck continues. Its
        // payPwdToken becomes payPwdPassToken before the sweep payment is sent.
        if (requestCode == REQUEST_PWD && resultCode == RESULT_OK) {
            payPwdPassToken = data.getStringExtra("payPwdToken");
            doSweepPayment();
        }
    }

    /**
     * 公交卡二次复合核验
     */
    private void doPassCheck() {
        // Sends the order amount for a pass check. A successful reply with flag "1" pays at once.
        // Any other flag first collects a password through MemberShipPayPwdActivity, whose result
        // resumes in onActivityResult.
        showProgressBar();
        SweepCheckPassRequest sweepCheckPassRequest = new SweepCheckPassRequest();
        sweepCheckPassRequest.setAmount(CommonUtils.getMoneyFen(amount));
        IBankService.INSTANCE.doCheckPass(sweepCheckPassRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SweepCheckPassResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SweepCheckPassResponse checkPassResponse) {
                        // The progress bar shown before the call is closed on any reply. On
                        // failure, onError passes the throwable to networkError instead.
                        closeProgressBar();
                        if (checkPassResponse.getHead().isSuccessful()) {
                            String flag = checkPassResponse.getMessage().getFlag();
                            // Stored before branching so that both the direct path and the
                            // password path send this token with the sweep payment.
                            passCheckToken = checkPassResponse.getMessage().getPassCheckToken();
                            if (flag.equals("1")) {
                                doSweepPayment();
                            } else {
                                Bundle bundle = new Bundle();
                                // Like the other paths, this value passes amount through
                                // CommonUtils.getMoneyFen.
                                bundle.putString("amount", CommonUtils.getMoneyFen(amount));
                                bundle.putString("merName", merName);
                                Intent intent = new Intent(PaymentMethodActivity.this, MemberShipPayPwdActivity.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, REQUEST_PWD);
                            }
                        } else {
                            ToastUtil.showLong(PaymentMethodActivity.this, checkPassResponse.getHead().getRetInfo());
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
     * Builds a transaction entry only when exactly one sub-payment exists; with none or several,
     * transList stays empty. The product amount is amount × payAmt ÷ exchAmt, rounded half-up to
     * two places. For example, amount "10", payAmt "3" and exchAmt "4" give 30 ÷ 4 = 7.50, and
     * amount "1", payAmt "1" and exchAmt "3" give 0.33.
     */
    private void CalculateTransList() {
        // Cleared first so that entries from an earlier attempt are not sent again.
        transList.clear();
        if (paymentList != null && paymentList.size() > 0) {
            if (paymentList.size() == 1) {
                Payment payment = paymentList.get(0);
                SweepDoPayRequest.TransList transLists = new SweepDoPayRequest.TransList();
                String amt = amount;
                // An empty amount is treated as "0", which yields a product amount of 0.00 instead
                // of a NumberFormatException from the BigDecimal constructor.
                if (TextUtils.isEmpty(amt)) {
                    amt = "0";
                }
                BigDecimal bigamount = new BigDecimal(amt);
                BigDecimal pamt = new BigDecimal(payment.getPayAmt());
                BigDecimal examt = new BigDecimal(payment.getExchAmt());
                // payAmt and exchAmt must be numeric strings for the constructors above, and a
                // zero exchAmt makes divide throw ArithmeticException.
                BigDecimal result = bigamount.multiply(pamt).divide(examt, 2, BigDecimal.ROUND_HALF_UP);
                transLists.setPayId(payment.getPayId());
                transLists.setPrdtNo(payment.getPrdtNo());
                // Both the rounded product amount and the order amount pass through
                // CommonUtils.getMoneyFen before being set on the entry.
                transLists.setTransNum(CommonUtils.getMoneyFen(result.toString()));
                transLists.setTransAmount(CommonUtils.getMoneyFen(bigamount.toString()));
                transList.add(transLists);
            }
        }
    }

    /**
     * 公交卡支付
     */
    private void doSweepPayment() {
        // Runs after doPassCheck has set passCheckToken, and on the password path after
        // payPwdPassToken arrived. It reads cardId from the last row click and disAmount from
        // doPay.
        showProgressBar();
        // transList is rebuilt from paymentList right before the request refers to it, so the sent
        // list matches the current sub-payments.
        CalculateTransList();
        SweepDoPayRequest sweepDoPayRequest = new SweepDoPayRequest();
        sweepDoPayRequest.setMerId(merId);
        sweepDoPayRequest.setPassCheckToken(passCheckToken);
        sweepDoPayRequest.setCardId(cardId);
        sweepDoPayRequest.setDisAmount(TextUtils.isEmpty(disAmount) ? CommonUtils.getMoneyFen(amount) : disAmount);
        sweepDoPayRequest.setAmount(CommonUtils.getMoneyFen(amount));
        sweepDoPayRequest.setPaymentToken(paymentToken);
        sweepDoPayRequest.setPayPwdPassToken(payPwdPassToken);
        sweepDoPayRequest.setTransList(transList);
        sweepDoPayRequest.setNotifyUrl(notifyUrl);
        sweepDoPayRequest.setExtOrderNo(extOrderNo);
        IBankService.INSTANCE.doSweepPay(sweepDoPayRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SweepDoPayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SweepDoPayResponse doSweepPayResponse) {
                        closeProgressBar();
                        if (doSweepPayResponse.getHead().isSuccessful()) {
                            SweepDoPayResponse.SweepDoPay sweepDoPay = doSweepPayResponse.getMessage();
                            Bundle bundle = new Bundle();
                            // The reply's product list is handed to PaySuccessActivity as an array
                            // under "softCardProduce", together with the brand, amount, merchant
                            // name and order time from the same message.
                            CommonUtils.sendObjectArray(bundle, "softCardProduce", sweepDoPay.getPrdtList().toArray(new SoftCardProduce[sweepDoPay.getPrdtList().size()]));
                            bundle.putString("brandName", doSweepPayResponse.getMessage().getBrandName());
                            bundle.putString("amount", doSweepPayResponse.getMessage().getAmount());
                            bundle.putString("merchantName", doSweepPayResponse.getMessage().getMerchantName());
                            bundle.putString("orderTime", doSweepPayResponse.getMessage().getOrderTime());
                            openActivity(PaySuccessActivity.class, bundle);
                        } else {
                            // A failed reply shows the server's message and leaves the user on
                            // this screen to try again.
                            ToastUtil.showLong(PaymentMethodActivity.this, doSweepPayResponse.getHead().getRetInfo());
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

    //申请新卡确认
    private void getApplyCardDetail(String brandId, String brhId) {
        // Requests a new card's details for the brand and branch of a list row. On success, the
        // reply message is passed to PurchaseCardActivity as the serializable "cardInfo". No
        // progress bar is shown for this call.
        NewCardDetailRequest newCardDetailRequest = new NewCardDetailRequest();
        newCardDetailRequest.setBrandId(brandId);
        newCardDetailRequest.setBrhId(brhId);
        ICardService.INSTANCE.newCardDetail(newCardDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewCardDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewCardDetailResponse response) {
                        if (response.getHead().isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("cardInfo", response.getMessage());
                            openActivity(PurchaseCardActivity.class, bundle);
                        } else {
                            ToastUtil.showLong(PaymentMethodActivity.this, response.getHead().getRetInfo());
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


    //设置点击申请新卡
    @Override
    public void OnSetClick(int pos) {
        // Reached from the adapter's set click. pos indexes paymentListQueries the same way row
        // clicks do.
        getApplyCardDetail(paymentListQueries.get(pos).getBrandId(), paymentListQueries.get(pos).getBrhId());
    }

    /**
     * 获取刷卡码
     */
    private void getCheckDataOut() {
        // Needs a row click to have set cardId, aid and stdType first. Without a cardId, a
        // card-not-exist toast ends the call.
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, R.string.msg_shandui_card_not_exist);
            return;
        }
        final CheckCard checkCard = new CheckCard();
        AidBean aidBean = new AidBean();
        aidBean.setAid(aid);
        aidBean.setStdType(stdType);

        // A null result from SDKSecurity.initSoftCard ends the attempt with a toast before any
        // card read starts.
        VisualPos mVisualPos = SDKSecurity.initSoftCard(cardId, stdType);
        if (mVisualPos == null) {
            displayToast("初始化失败");
            return;
        }
        // The first stage reads through tryRead0x19 and copies the file's domain into checkCard.
        // The second stage sees only the prepared PosRequest, so it needs that copy to build the
        // request string.
        mVisualPos.tryRead0x19(aidBean.getAid()).flatMap(new Function<CardFile19, ObservableSource<CheckCard>>() {
            @Override
            public ObservableSource<CheckCard> apply(CardFile19 cardFile19) throws Exception {
                checkCard.setDomain(cardFile19.getDomain());
                return Observable.just(checkCard);
            }
        }).flatMap(new Function<CheckCard, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(CheckCard checkCard) throws Exception {
                return mVisualPos.prepareCheckCard(aidBean.getAid(), 0).flatMap(new Function<PosRequest, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(PosRequest posRequest) throws Exception {
                        CardCheckInfo idCardInfo = posRequest.getCardCheckInfo();
                        // Writes the field on the io thread as a side effect. The subscriber's
                        // parameter of the same name below shadows it.
                        outCheckData = idCardInfo.toRequestString(checkCard.getDomain());
                        return Observable.just(outCheckData);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure anywhere in the chain shows one generic card info toast.
                        displayToast(getResources().getString(R.string.card_info_fail));
                    }

                    @Override
                    public void onNext(final String outCheckData) {
                        Log.i("flashpay", "load card success:" + outCheckData);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void onRefindCard() {
        // Called through the VirtualCardInstance listener registered in initViews. It rebuilds
        // check data for whatever card the last row click selected.
        getCheckDataOut();
    }

    private void getLoginInfo() {
        // Registers using the phone number and cuserId from the launching intent. A successful
        // reply stores the token, the statuses and the user id in preferences, so the next
        // onResume takes the cached path. It then opens the container for that user id.
        ServiceRegisterRequest serviceRegisterRequest = new ServiceRegisterRequest();
        serviceRegisterRequest.setExtUserId(phone);
        serviceRegisterRequest.setCuserId(cuserId);
        serviceRegisterRequest.setPhone(phone);
        serviceRegisterRequest.setPwd("111111");
        serviceRegisterRequest.setAppId("YOUR_APP_ID");
        IUserService.INSTANCE.serviceRegister(serviceRegisterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceRegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceRegisterResponse loginRequest) {
                        if (loginRequest.getHead().isSuccessful()) {
                            String token = loginRequest.getMessage().getLoginToken();
                            // Also kept in fields because SkipTo, reached through initCfg, reads
                            // them straight away.
                            authStatus = loginRequest.getMessage().getAuth_status();
                            pwdStatus = loginRequest.getMessage().getPaypwd_status();
                            String user_name = loginRequest.getMessage().getUser_name();
                            String real_name = loginRequest.getMessage().getReal_name();
                            String user_id = loginRequest.getMessage().getUser_id();
                            String card_no = loginRequest.getMessage().getCard_no();
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "token", token);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", authStatus);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "pwdStatus", pwdStatus);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "user_name", user_name);
                            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "user_id", user_id);
                            initCfg(user_id);
                        } else {
                            ToastUtil.showLong(PaymentMethodActivity.this, loginRequest.getHead().getRetInfo());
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

    private void SkipTo() {
        // The order sets precedence: an auth status of "0" leads to card binding even when the
        // password status is also "0". The payment list loads only when neither status is "0".
        // Both fields must be non-null here, which holds for values read in onResume with the ""
        // default.
        if (authStatus.equals("0")) {
            startActivity(new Intent(this, BindBankCardActivity.class));
        } else if (pwdStatus.equals("0")) {
            startActivity(new Intent(this, SetPayPwdActivity.class));
        } else {
            getPaymentList();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the token and statuses are re-read from
        // preferences each time and the flow restarts from the container step. A stored token
        // skips registration and reuses the stored user id. That id is read with this activity as
        // context, while the other keys use SEHttpUtil.context.
        super.onResume();
        String token = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "token", "");
        authStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "authStatus", "");
        pwdStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "pwdStatus", "");
        if (!TextUtils.isEmpty(token)) {
            String cuser_id = SharedPreferencesHelper.getValueByKey(this, "user_id", "");
            initCfg(cuser_id);
        } else {
            getLoginInfo();
        }
    }

    /**
     * 获取支付方式
     */
    private void getPaymentList() {
        // Queries payment methods with the raw amount string, unlike the payment requests, which
        // convert it with CommonUtils.getMoneyFen.
        showProgressBar();
        PaymentListQueryRequest paymentListQueryRequest = new PaymentListQueryRequest();
        paymentListQueryRequest.setMerId(merId);
        paymentListQueryRequest.setAmount(amount);
        IBankService.INSTANCE.mallPayWayQuery(paymentListQueryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaymentListQueryReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PaymentListQueryReponse paymentListQueryReponse) {
                        closeProgressBar();
                        if (paymentListQueryReponse.getHead().isSuccessful()) {
                            List<PaymentListQuery> paymentLists = paymentListQueryReponse.getMessage().getCardList();
                            merName = paymentListQueryReponse.getMessage().getMerName();
                            // merName and paymentToken are saved for doPay and doSweepPayment even
                            // when the card list is empty.
                            paymentToken = paymentListQueryReponse.getMessage().getPaymentToken();
                            // An empty or missing card list leaves the current rows and the list
                            // visibility unchanged.
                            if (paymentLists != null && paymentLists.size() != 0) {
                                rvPaymentlists.setVisibility(View.VISIBLE);
                                paymentListQueries.clear();
                                paymentListQueries.addAll(paymentLists);
                                paymethodAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showLong(PaymentMethodActivity.this, paymentListQueryReponse.getHead().getRetInfo());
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
     * 初始化簇V码
     *
     * @param cuser_id
     */
    private void initCfg(final String cuser_id) {
        // The config blob comes from FileUtils.getCfg. A null blob makes initContainer log and
        // return, so the flow stops before SkipTo.
        byte[] bytes = FileUtils.getCfg(this);
        initContainer(cuser_id, bytes);
    }

    /**
     * 初始化簇V码
     *
     * @param cfg
     */
    private void initContainer(final String userId, final byte[] cfg) {
        // On success, the opened container is cached and SkipTo runs. A SecurityLibExecption hands
        // over to getRepairData. Repair and the error dialog's retry both call back into this
        // method, so the cycle repeats until opening succeeds or the user leaves.
        Log.e("buscard", "initContainer");
        if (cfg == null) {
            Log.e("buscard", "cfg is null");
            return;
        }
        try {
            // Creates the SDKSecurity.LOG_PATH directory if it is absent before the container is
            // opened. The boolean result of mkdirs is not checked.
            File file = new File(SDKSecurity.LOG_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Container container = AndroidVCFactory.getContainer(cfg, SDKUser.getUserSe(), userId, 1);
            // Cached before SkipTo so that the container is already set when the next step runs.
            CacheUtils.getSingleton().setCtn(container);
            SkipTo();
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            getRepairData(userId, cfg);
        }
    }

    private void getRepairData(String userId, byte[] cfg) {
        try {
            // findContainerRestore yields index bytes that restorePack sends to the server. If
            // this call fails, the network step is skipped and the retry dialog appears at once.
            byte[] rindex = AndroidVCFactory.findContainerRestore(cfg, SDKUser.getUserSe(), userId, 1);
            restorePack(rindex, cfg, userId);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            showErrorDialog(getResources().getString(R.string.get_restore_data_fail), userId, cfg);
        }
    }

    private void restorePack(byte[] bytes, final byte[] cfg, final String userId) {
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.msg_check_data))
                .setImage(R.drawable.ic_time);
        final CardLoadingDialog dialog = builder.create();
        // The waiting dialog cannot be dismissed by an outside touch. Both reply paths dismiss it
        // only while the activity is not finishing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        RestorePackRequest restorePackRequest = new RestorePackRequest();
        // The restore index travels Base64-encoded, and the reply's restore file is Base64-decoded
        // before repairContainer applies it.
        restorePackRequest.setCardFile(CommonUtils.Base64String(bytes));
        ICardService
                .INSTANCE
                .restoreContainer(restorePackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainObserver<RestoreContainerResponse>() {
                    @Override
                    public void onNext(RestoreContainerResponse containerResponse) {
                        if (!PaymentMethodActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        if (containerResponse.getHead().isSuccessful()) {
                            final String re = containerResponse.getMessage().getRestoreFile();
                            repairContainer(CommonUtils.Base64Byte(re), cfg, userId);
                        } else {
                            // A failed reply shows the server's message in the retry dialog, which
                            // starts again from initContainer rather than from the restore
                            // request.
                            showErrorDialog(containerResponse.getHead().getRetInfo(), userId, cfg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!PaymentMethodActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        e.printStackTrace();
                        showErrorDialog(getResources().getString(R.string.network_error), userId, cfg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void repairContainer(byte[] bytes, final byte[] cfg, final String userId) {
        try {
            // When repair returns false, the container is removed. Either way, initContainer then
            // retries opening it with the same config and user id.
            boolean result = AndroidVCFactory.repairContainer(cfg, SDKUser.getUserSe(), userId, 1, bytes);
            if (!result) {
                AndroidVCFactory.removeContainer(cfg, SDKUser.getUserSe(), userId, 1);
            }
            initContainer(userId, cfg);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            showErrorDialog(getResources().getString(R.string.restore_data_fail), userId, cfg);
        }
    }

    /**
     * Retry dismisses the dialog and calls initContainer with the same user id and config,
     * restarting the open and repair cycle. The dialog is shown only while the activity is not
     * finishing.
     */
    private void showErrorDialog(String message, final String userId, final byte[] cfg) {
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(this);
        builder.setMessage(message)
                .setImage(R.drawable.ic_system_error);
        builder.setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initContainer(userId, cfg);
            }
        });
        Dialog mErrorDialog = builder.create();
        if (!isFinishing()) {
            mErrorDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same empty OrderEvent as the toolbar arrow, finishes, and returns
        // false without passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new OrderEvent(""));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes this screen when a PaymentFinishEvent is delivered, on the main thread as
     * ThreadMode.MAIN requires. Delivery depends on this instance being registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentFinishEvent(PaymentFinishEvent event) {
        finish();
    }
}
