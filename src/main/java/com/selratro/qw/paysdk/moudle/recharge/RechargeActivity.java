/*
 * Drives a recharge screen: it loads the current card's details, then the pay modes and preset
 * amounts allowed for that card, and shows the cash that must actually be paid for the amount the
 * user types or picks. Startup runs as a fixed chain: initViews starts cardDetail, whose success
 * starts initData, whose reply selects the first pay mode and fills the amount grid. Card,
 * pay-mode and limit fields are shared state written by those replies. Both showRealMoney
 * overloads and the next-step handler read them, and that handler passes them in a Bundle to
 * RechargePwdActivity. The screen closes when a FinishEvent reaches its event-bus subscriber.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.adapter.ChargeAmountAdapter;
import com.selratro.qw.paysdk.adapter.RechargeBankAdapter;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.entity.ExtInfo;
import com.selratro.qw.paysdk.entity.PayMode;
import com.selratro.qw.paysdk.entity.Property;
import com.selratro.qw.paysdk.http.request.bank.CardDetailRequest;
import com.selratro.qw.paysdk.http.request.card.PurchasePayModeRequest;
import com.selratro.qw.paysdk.http.response.bank.CardDetailResponse;
import com.selratro.qw.paysdk.http.response.card.PurchasePayModeResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.utils.CalculateUtils;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends RxBaseActivity implements com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Assigned by RechargeActivity_ViewBinding from the views with these ids and set back to null
     * by its unbind.
     */
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.tv_recharge_bank)
    TextView tvRechargeBank;
    @BindView(R2.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R2.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R2.id.tv_total_info)
    TextView tv_total_info;
    @BindView(R2.id.tv_recharge_realmoney)
    TextView tvRechargeRealmoney;
    @BindView(R2.id.next_step)
    Button nextStep;
    @BindView(R2.id.rl_pay_bank)
    RelativeLayout rlPayBank;
    @BindView(R2.id.rv_extinfo)
    RecyclerView rvExtinfo;
    @BindView(R2.id.ll_sxc_money)
    LinearLayout llSxcMoney;

    /**
     * aid, stdType, prdtId, brandId, brhId and balance are written from the first entry of the
     * card-detail reply; aid, stdType and prdtId are later forwarded to the password screen.
     */
    private String aid;
    private String stdType;
    private String prdtId;
    private String brandId;
    private String brhId;
    /**
     * Formatted top-up limit from the pay-mode reply; it stays null when that reply has no limit
     * and is then passed as is to the limit checks.
     */
    private String maxAmout;
    private String balance;
    private String rechargeToken;
    private String maxBal;
    private String cardId;
    private String outPrdtId;
    /**
     * Rates passed to the typed-amount calculation; outAt starts at "1" and both are replaced from
     * the pay-mode property, so until that reply arrives inAt is null.
     */
    private String outAt = "1";
    private String inAt;
    private String realOut;
    /**
     * Starts at "1" and is overwritten by typed entries and preset picks; this is the amount the
     * next step sends.
     */
    private String money = "1";//输入金额
    private String contractId;
    private String fromAccountName;
    private String toAccountName;

    /**
     * Shared by reference with rechargeBankAdapter, so filling this list and notifying the adapter
     * is how the popup list gets its rows.
     */
    private List<PayMode> modeList = new ArrayList<>();
    private RechargeBankAdapter rechargeBankAdapter;
    private ChargeAmountAdapter chargeAmountAdapter;
    /**
     * Starts as an empty PayMode rather than null and is replaced by the first entry of modeList
     * when the reply has any.
     */
    private PayMode payMode = new PayMode();
    private Property bankCard;
    private PopupWindow bankPopupWindow;
    /**
     * Type of the selected pay mode; "1" makes both showRealMoney overloads use the card
     * calculation, and any other value uses the bank one.
     */
    private String type = "";
    /**
     * Preset amounts for the three-column grid; chargeAmountAdapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ExtInfo> extInfos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Called from initViews before the first request, so the adapter exists when initData refills
     * extInfos; grid taps come back to this activity's onItemClick.
     */
    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvExtinfo.setLayoutManager(gridLayoutManager);
        chargeAmountAdapter = new ChargeAmountAdapter(this, extInfos);
        rvExtinfo.setAdapter(chargeAmountAdapter);
        chargeAmountAdapter.setOnItemClickListener(this);
    }

    /**
     * The built-in title is hidden so only toolbarTitle shows the screen name; the back arrow just
     * finishes the activity.
     */
    @Override
    public void initToolBar() {
        toolbarTitle.setText("充值");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads cardId and toAccountName from the launching intent before cardDetail runs, since that
     * request sends cardId; the bank adapter is created here so initData can notify it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
        cardId = getIntent().getStringExtra("cardId");
        toAccountName = getIntent().getStringExtra("toAccountName");
        rechargeBankAdapter = new RechargeBankAdapter(this, modeList);
        cardDetail();
        etRechargeMoney.addTextChangedListener(new TextWatcher() {

            // Holds the sequence seen in beforeTextChanged; afterTextChanged reads from it rather
            // than from the Editable it is given.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text goes through BigDecimal so its normalized form is used: for example
                // "010" becomes "10" and is stored in money as "10".
                String string = "";
                if (!TextUtils.isEmpty(temp.toString())) {
                    BigDecimal bd = new BigDecimal(temp.toString());
                    string = bd.toString();
                }
                // An empty or exactly "0" value shows a zero payment and disables the next step
                // without touching money, so money keeps its previous value.
                if (TextUtils.isEmpty(string.trim()) || string.trim().equals("0")) {
                    tvRechargeRealmoney.setText("实际支付：0" + "元");
                    nextStep.setEnabled(false);
                } else {
                    money = string.trim();
                    showRealMoney(money);
                }
            }
        });
    }


    /**
     * Shows a zero payment in the selected mode's unit, falling back to "元" when the mode has no
     * unit.
     */
    private void ResetSuit() {
        String unit = payMode.getUnit();
        if (TextUtils.isEmpty(unit)) unit = "元";
        tvRechargeRealmoney.setText("实际支付：0"+unit);
    }

    //卡详情
    private void cardDetail() {
        // The progress bar stays up across both requests: it is closed here only when the head
        // reports failure, and otherwise by initData's reply.
        showProgressBar();
        CardDetailRequest cardDetailRequest = new CardDetailRequest();
        cardDetailRequest.setCardId(cardId);
        IBankService.INSTANCE.cardDetail(cardDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardDetailResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        networkError(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(CardDetailResponse cardDetailResponse) {
                        // Only the first message entry is used; its aid is also saved as the
                        // default aid for this cardId before the pay-mode request is sent.
                        if (cardDetailResponse.getHead().isSuccessful()) {
                            aid = cardDetailResponse.getMessage().get(0).getAid();
                            stdType = cardDetailResponse.getMessage().get(0).getStdType();
                            prdtId = cardDetailResponse.getMessage().get(0).getPrdtNo();
                            brandId = cardDetailResponse.getMessage().get(0).getBrandId();
                            brhId = cardDetailResponse.getMessage().get(0).getBrhId();
                            prdtId = cardDetailResponse.getMessage().get(0).getPrdtNo();
                            balance = cardDetailResponse.getMessage().get(0).getBalance();
                            String cardAid = cardDetailResponse.getMessage().get(0).getAid();

                            CommonUtils.saveDefaultAid(cardAid, cardId);

                            // initData sends the prdtId, brandId and brhId set just above, so it
                            // must run after them.
                            initData();
                        } else {
                            closeProgressBar();
                            ToastUtil.showLong(RechargeActivity.this, cardDetailResponse.getHead().getRetInfo());
                        }
                    }
                });
    }

    /**
     * Requests this card's pay modes with type "0". On success it sets the limits, the pay-mode
     * list, the property, the rates and the preset amounts.
     */
    private void initData() {
        PurchasePayModeRequest purchasePayModeRequest = new PurchasePayModeRequest();
        purchasePayModeRequest.setCardId(cardId);
        purchasePayModeRequest.setPrdtId(prdtId);
        purchasePayModeRequest.setBrandId(brandId);
        purchasePayModeRequest.setBrhId(brhId);
        purchasePayModeRequest.setType("0");
        IBankService.INSTANCE.purchasePayMode(purchasePayModeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchasePayModeResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        networkError(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(PurchasePayModeResponse purchasePayModeResponse) {
                        // Closes the progress bar opened by cardDetail, whatever the outcome of
                        // this reply.
                        closeProgressBar();
                        if (purchasePayModeResponse.getHead().isSuccessful()) {
                            String maxDepAmt = purchasePayModeResponse.getMessage().getMaxDepAmt();
                            List<PayMode> softCardList = purchasePayModeResponse.getMessage().getSoftCardList();
                            maxBal = purchasePayModeResponse.getMessage().getMaxBal();

                            // Each limit text is updated only when the reply carries that value;
                            // the balance line reuses maxAmout, which is set just above only when
                            // maxDepAmt is present.
                            if (!TextUtils.isEmpty(maxDepAmt)) {
                                maxAmout = CommonUtils.formatMaxMoney(maxDepAmt);
                                etRechargeMoney.setHint(CommonUtils.fillStringByArgs(getResources().getString(R.string.lbl_recharge_max), maxAmout));
                            }
                            if (!TextUtils.isEmpty(maxBal)) {
                                tv_total_info.setText(CommonUtils.fillStringByArgs(getResources().getString(R.string.lbl_balance_max), maxAmout, CommonUtils.formatMaxMoney(maxBal)));
                            }

                            if (softCardList != null && softCardList.size() != 0) {
                                modeList.addAll(softCardList);
                                rechargeBankAdapter.notifyDataSetChanged();
                            }

                            bankCard = purchasePayModeResponse.getMessage().getProperty();
                            rechargeToken = purchasePayModeResponse.getMessage().getRechargeToken();

                            // Without a property or a model type, the user is told there is no pay
                            // type and the rest is skipped, so rates, preset amounts and the
                            // selected mode keep their previous values.
                            if (bankCard == null || bankCard.getModelType() == null) {
                                ToastUtil.showLong(RechargeActivity.this, getResources().getString(R.string.no_pay_type));
                                return;
                            }

                            // Model type "01" shows the amount row and the limit line; any other
                            // type hides both.
                            if (bankCard.getModelType().equals("01")) {
                                llSxcMoney.setVisibility(View.VISIBLE);
                                tv_total_info.setVisibility(View.VISIBLE);
                            } else {
                                llSxcMoney.setVisibility(View.GONE);
                                tv_total_info.setVisibility(View.GONE);
                            }

                            inAt = bankCard.getInAt();
                            outAt = bankCard.getOutAt();

                            extInfos.clear();
                            extInfos.addAll(bankCard.getExtInfo());
                            chargeAmountAdapter.notifyDataSetChanged();

                            // The first pay mode is marked checked and becomes the current mode,
                            // so the popup list and the payment figures start from it.
                            if (modeList != null && modeList.size() > 0) {
                                payMode = modeList.get(0);
                                payMode.setCheck(true);
                                selectPayMode(payMode);
                            }

                            if (payMode != null) {
                                selectPayMode(payMode);
                            } else {
                                ToastUtil.showLong(RechargeActivity.this, "未绑定支付活动");
                            }
                        } else {
                            ToastUtil.showLong(RechargeActivity.this, purchasePayModeResponse.getHead().getRetInfo());
                        }
                    }
                });

    }

    /**
     * Works out the payment for a typed amount: with type "1", CalculateUtils.getCardMoney also
     * gets the mode's payAmt and exchAmt, and otherwise getBankMoney uses only the amount and the
     * two rates. The next step is enabled only when neither checkMaxMoney against maxAmout nor
     * checkCardMaxMoney against maxBal and balance returns true; an empty or "0" amount just
     * disables it.
     */
    private void showRealMoney(String amount) {
        if (!TextUtils.isEmpty(amount) && !amount.equals("0")){
            tvRechargeRealmoney.setTextColor(getResources().getColor(R.color.app_color));
            //实际需支付现金
            if (!TextUtils.isEmpty(type) && type.equals("1")) {
                realOut = CalculateUtils.getCardMoney(amount, outAt, inAt, payMode.getPayAmt(), payMode.getExchAmt());
            } else {
                realOut = CalculateUtils.getBankMoney(amount, outAt, inAt);
            }
            tvRechargeRealmoney.setText(getResources().getString(R.string.real_pay) + realOut + "元");

            if (CommonUtils.checkMaxMoney(maxAmout, amount)) {
                nextStep.setEnabled(false);
            } else if (CommonUtils.checkCardMaxMoney(maxBal, balance, amount)) {
                nextStep.setEnabled(false);
            } else {
                nextStep.setEnabled(true);
            }
        } else {
            nextStep.setEnabled(false);
        }
    }

    private static DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Same flow for a preset amount: it stores the amount in money, takes the cash figure from the
     * preset's payAt instead of the rates, and formats it with the mode's unit, while the limit
     * checks still use the amount passed in.
     */
    private void showRealMoney(String amount, ExtInfo extInfo) {
        money = amount;
        if (!TextUtils.isEmpty(amount) && !amount.equals("0")){
            tvRechargeRealmoney.setTextColor(getResources().getColor(R.color.app_color));
            //实际需支付现金
            if (type.equals("1")) {
                realOut = CalculateUtils.getCardMoney(extInfo.getPayAt(), payMode.getPayAmt(), payMode.getExchAmt());
            } else {
                realOut = CalculateUtils.getBankMoney(extInfo.getPayAt());
            }
            String payMoney = getResources().getString(R.string.real_pay) + CommonUtils.formatRechargeMoney(realOut, payMode.getUnit());
            tvRechargeRealmoney.setText(payMoney);

            if (CommonUtils.checkMaxMoney(maxAmout, amount)) {
                nextStep.setEnabled(false);
            } else if (CommonUtils.checkCardMaxMoney(maxBal, balance, amount)) {
                nextStep.setEnabled(false);
            } else {
                nextStep.setEnabled(true);
            }
        } else {
            nextStep.setEnabled(false);
        }

    }

    /**
     * Clears the checked flag of every preset amount and refreshes the grid as it goes; an empty
     * list triggers no refresh.
     */
    private void initStatus() {
        for (ExtInfo extInfo : extInfos) {
            extInfo.setChecked(false);
            chargeAmountAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Clearing the field runs the text watcher first, and showRealMoney then writes the preset's
     * figures and money after it, so the preset wins; all checks are cleared last so the caller
     * can mark one.
     */
    private void initViewStatus(String txAt, ExtInfo extInfo) {
        if (payMode == null) {
            displayToast("数据异常，请返回重试");
            return;
        }
        etRechargeMoney.setText("");
        showRealMoney(txAt, extInfo);
        initStatus();
    }

    /**
     * Returns early while the popup is already showing, so repeated taps don't stack windows. The
     * activity window is dimmed to half opacity while the popup is open and restored to full
     * opacity when it is dismissed.
     */
    private void openBankCodePopupWindow(View view) {
        if (bankPopupWindow != null && bankPopupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.bank_withdraw_popupwindow, null);
        bankPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bankPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        bankPopupWindow.setFocusable(true);
        bankPopupWindow.setOutsideTouchable(true);
        bankPopupWindow.setAnimationStyle(R.style.PopupWindow);
        bankPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        bankPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setOnPopupViewClick(contentView);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Copies the mode's product number, type, name and contract id into the fields used by the
     * payment calculation and the next step, loads its icon from the server base path plus its
     * image name, and resets the shown payment. It does not assign the payMode field, which is set
     * only in initData.
     */
    private void selectPayMode(PayMode payMode) {
        etRechargeMoney.setText("");
        outPrdtId = payMode.getOutPrdtNo();
        type = payMode.getType();
        fromAccountName = payMode.getOutPrdtName();
        contractId = payMode.getContractId();
        String url = com.selratro.virtualcard.http.ServerSetting.url("https://files.example/appmanage/upload/");
        tvRechargeBank.setText(payMode.getOutPrdtName());
        ((RequestBuilder) Glide.with(this).load(url+payMode.getImg()).centerCrop()).into(ivBankIcon);
        ResetSuit();
    }


    /**
     * A row tap selects the matching entry of rechargeBankAdapter's list and closes the popup,
     * while the cancel icon only closes it; the adapter is attached last.
     */
    private void setOnPopupViewClick(View view) {
        ListView listView = view.findViewById(R.id.lv_bank_code);
        TextView textView = view.findViewById(R.id.tv_bank);
        textView.setText("付款账户");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectPayMode(rechargeBankAdapter.payModes.get(i));
                bankPopupWindow.dismiss();
            }
        });

        ImageView imageView = view.findViewById(R.id.iv_cancle);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankPopupWindow.dismiss();
            }
        });
        listView.setAdapter(rechargeBankAdapter);
    }

    /**
     * Handles both bound click targets. The next step needs a current pay mode and a non-empty
     * money; it then passes account names, amount, cash figure, card ids and the recharge token to
     * RechargePwdActivity. A tap on the bank row opens the pay-mode popup.
     */
    @OnClick({R2.id.next_step, R2.id.rl_pay_bank})
    public void onViewClicked(View view) {
        if (view == nextStep) {
            if (payMode == null) {
                displayToast("你必须选择一个充值银行卡");
                return;
            }

            if (TextUtils.isEmpty(money)) {
                displayToast("请输入充值金额");
                return;
            }

            Bundle rechargeBundle = new Bundle();
            rechargeBundle.putString("fromAccountName", fromAccountName);
            rechargeBundle.putString("toAccountName", toAccountName);
            rechargeBundle.putString("amount", money);
            rechargeBundle.putString("contractId", contractId);
            rechargeBundle.putString("realOut", realOut);
            rechargeBundle.putString("inAid", aid);
            rechargeBundle.putString("inStdType", stdType);
            rechargeBundle.putString("rechargeToken", rechargeToken);
            rechargeBundle.putString("prdtId", prdtId);
            rechargeBundle.putString("cardId", cardId);
            openActivity(RechargePwdActivity.class, rechargeBundle);
        } else if (view == rlPayBank) {
            openBankCodePopupWindow(view);
        }
    }

    /**
     * Changes the alpha of the whole activity window; it is used to dim the screen behind the
     * popup and to restore it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Turns the preset's txnAt into a two-decimal amount before formatMoney, for example "50"
        // becomes "50.00"; setScale(2) without a rounding mode throws if txnAt has more than two
        // decimals.
        money = CommonUtils.formatMoney(new BigDecimal(extInfos.get(position).getTxnAt()).setScale(2).toString());
        initViewStatus(money, extInfos.get(position));
        // Marked checked only after initViewStatus has cleared every flag, so exactly this preset
        // stays highlighted.
        extInfos.get(position).setChecked(true);
        chargeAmountAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread when a FinishEvent reaches this subscriber, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
