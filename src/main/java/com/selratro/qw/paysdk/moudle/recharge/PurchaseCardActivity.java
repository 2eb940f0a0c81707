/*
 * Shows the details of a card passed in the intent extra "cardInfo", lets the user open its
 * agreement page, and ties the confirm button's enabled state to the agreement checkbox. Tapping
 * confirm fetches the available pay modes for the card's brhId and brandId. A successful reply
 * stores the mode list, the property's inAt and outAt values, its ext info and the recharge token,
 * then opens a dialog listing the modes. Every mode selection recomputes outMoney, the amount
 * actually paid, into that dialog. Confirming the dialog forwards the amount together with card
 * and mode data to ApplyCardPwdActivity, and a FinishEvent closes this screen.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.adapter.CardPayTypeAdapter;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.entity.ExtInfo;
import com.selratro.qw.paysdk.entity.PayMode;
import com.selratro.qw.paysdk.entity.Property;
import com.selratro.qw.paysdk.http.request.card.PurchasePayModeRequest;
import com.selratro.qw.paysdk.http.response.card.NewCardDetailResponse;
import com.selratro.qw.paysdk.http.response.card.PurchasePayModeResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.moudle.webview.PayWebActivity;
import com.selratro.qw.paysdk.utils.CalculateUtils;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.GlideUtils;
import com.selratro.qw.paysdk.utils.ScreenUtil;
import com.selratro.qw.paysdk.utils.ToastUtil;
import com.selratro.qw.paysdk.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own checkbox listener, so onCheckedChanged below handles only the agreement
 * checkbox registered in initView.
 */
public class PurchaseCardActivity extends RxBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R2.id.toolbar)
    Toolbar     mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView    toolbarTitle;
    @BindView(R2.id.cb_purchase_card)
    CheckBox    cb_purchase_card;
    @BindView(R2.id.iv_purchase_logo)
    ImageView   iv_purchase_logo;
    @BindView(R2.id.iv_purchase_back)
    ImageView   iv_purchase_back;
    @BindView(R2.id.tv_purchase_name)
    TextView    tv_purchase_name;
    @BindView(R2.id.tv_purchase_main)
    TextView    tv_purchase_main;
    @BindView(R2.id.tv_purchase_sub)
    TextView    tv_purchase_sub;
    @BindView(R2.id.tv_purchase_money)
    TextView    tv_purchase_money;
    @BindView(R2.id.tv_purchase_agreement)
    TextView    tv_purchase_agreement;
    @BindView(R2.id.btn_purchase_confirm)
    Button      btn_purchase_confirm;

    /**
     * Stays null when the extra is missing or has another type; initView then leaves the card
     * section and agreement link unset.
     */
    private NewCardDetailResponse.NewCardDetail cardInfo;

    /**
     * Purchase amount as the card reports it; shown formatted on screen and compared as a raw
     * string against the first ext info's txnAt.
     */
    private String inMoney;
    /**
     * inAt and outAt come from the pay-mode property and feed the CalculateUtils formulas in the
     * non-"02" branch of showRealMoney.
     */
    private String inAt;
    private String outAt;
    /**
     * Amount the user really pays for the selected mode; reset on each recompute, and
     * confirmPurchase does nothing while it is empty.
     */
    private String outMoney;

    /**
     * Selected pay mode; set to the first entry whenever a dialog opens with a non-empty list,
     * otherwise it keeps its previous value.
     */
    private PayMode payMode;

    private Property property;
    /**
     * Cleared and refilled on each successful reply, so repeated confirm taps do not pile up
     * entries.
     */
    private List<ExtInfo> extInfos = new ArrayList<>();

    private static final int PASSWORD = 10001;
    private List<PayMode> modeList;

    /**
     * Taken from the pay-mode reply and passed on unchanged to the password screen.
     */
    private String rechargeToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_card;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("申购卡片");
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
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("cardInfo");
            if (serializable instanceof NewCardDetailResponse.NewCardDetail) {
                this.cardInfo = (NewCardDetailResponse.NewCardDetail) serializable;
            }
        }

        initView();
    }

    private void initView() {
        // The listener must be attached before the user can tick the box, otherwise the confirm
        // button would never change state.
        cb_purchase_card.setOnCheckedChangeListener(this);

        tv_purchase_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_purchase_agreement.getPaint().setAntiAlias(true);//抗锯齿

        if (cardInfo != null) {
            inMoney = cardInfo.getPushchaseMoney();
            tv_purchase_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "申领协议");
                    String url = cardInfo.getCardAgreement();
                    // Falls back to a fixed agreement page when the card supplies no agreement
                    // address.
                    bundle.putString("url", TextUtils.isEmpty(url) ? "https://api.cardsdk.example/h5webb/html/reg.html" : url);
                    openActivity(PayWebActivity.class, bundle);
                }
            });
            String cardImg = cardInfo.getCardImg();
            // Images that are empty or whose name starts with "IMG" get 14dp side margins,
            // converted to pixels, before loading.
            if (TextUtils.isEmpty(cardImg) || cardImg.startsWith("IMG")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int dp14 = ScreenUtil.dip2px(this, 14);
                params.setMargins(dp14, 0, dp14, 0);
                iv_purchase_back.setLayoutParams(params);
            }
            GlideUtils.loadCard(this, cardImg, iv_purchase_back);
            GlideUtils.loadLogo(this, cardInfo.getLogoImg(), iv_purchase_logo);

            tv_purchase_name.setText(cardInfo.getBrandName());
            tv_purchase_main.setText(cardInfo.getMainTitle());
            tv_purchase_sub.setText(cardInfo.getSubTitle());
            String unit = cardInfo.getDefaultPrdtUnit();
            // The amount is formatted with the card's default product unit, not with the unit of
            // any pay mode.
            tv_purchase_money.setText(CommonUtils.formatMoney(this.inMoney, unit));
        }

        btn_purchase_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap issues a fresh pay-mode request; nothing from an earlier reply is
                // reused.
                checkStatus();
            }
        });
    }

    private void checkStatus() {
        getPayMode();
    }

    private void getPayMode() {
        // The progress bar is closed in onNext; failures go to networkError instead.
        showProgressBar();
        PurchasePayModeRequest request = new PurchasePayModeRequest();
        request.setType("0");
        request.setBrhId(cardInfo.getBrhId());
        request.setBrandId(cardInfo.getBrandId());
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callbacks can update views directly.
        IBankService.INSTANCE.purchasePayMode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchasePayModeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PurchasePayModeResponse response) {
                        closeProgressBar();
                        if (response.getHead().isSuccessful()) {
                            modeList = response.getMessage().getSoftCardList();
                            property = response.getMessage().getProperty();
                            rechargeToken = response.getMessage().getRechargeToken();
                            // Without a property or model type no dialog opens; the user only gets
                            // the no-pay-type toast.
                            if (property == null || property.getModelType() == null) {
                                ToastUtil.showLong(PurchaseCardActivity.this, getResources().getString(R.string.no_pay_type));
                                return;
                            }

                            inAt = property.getInAt();
                            outAt = property.getOutAt();

                            // Replacing rather than appending keeps index 0 pointing at this
                            // reply's first ext info, which showRealMoney relies on.
                            extInfos.clear();
                            extInfos.addAll(property.getExtInfo());

                            showPayType();
                        } else {
                            ToastUtil.showLong(PurchaseCardActivity.this, response.getHead().getRetInfo());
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
     * Kept as a field because showRealMoney writes into the dialog built by showPayType; each new
     * dialog replaces the reference.
     */
    private TextView tv_dialog_real;

    private void showPayType() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_card, null);
        final Dialog dialog = Utils.showPayType(this, view);
        ImageView iv_pay_typec_close = view.findViewById(R.id.iv_pay_typec_close);
        ListView lv_pay_type = view.findViewById(R.id.lv_pay_type);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_real = view.findViewById(R.id.tv_dialog_real);


        // The adapter and the click handler share modeList, so a row index maps straight to the
        // chosen PayMode.
        final CardPayTypeAdapter adapter = new CardPayTypeAdapter(this, modeList);
        lv_pay_type.setAdapter(adapter);
        lv_pay_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection updates the stored mode and the checked row, then recomputes the
                // payable amount for the new mode.
                payMode = modeList.get(i);
                adapter.setChecked(i);

                showRealMoney();
            }
        });

        iv_pay_typec_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before navigating, even if confirmPurchase then returns
                // early because outMoney is empty.
                dialog.dismiss();
                confirmPurchase();
            }
        });

        // Preselecting the first mode fills the payable label before the user picks anything; a
        // null or empty list leaves the label blank.
        if (modeList != null && modeList.size() > 0) {
            payMode = modeList.get(0);
            adapter.setChecked(0);
            showRealMoney();

        }
    }

    private void confirmPurchase() {
        // An empty outMoney, the state shown as "配置有误", makes confirm silently do nothing.
        if (TextUtils.isEmpty(outMoney)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("fromAccountName", payMode.getOutPrdtName());
        bundle.putString("toAccountName", cardInfo.getBrandName());
        // amount carries the formatted purchase amount, while realOut carries the already computed
        // amount to pay.
        bundle.putString("amount", CommonUtils.formatMoney(inMoney));
        bundle.putString("contractId", payMode.getContractId());
        bundle.putString("realOut", outMoney);


        bundle.putString("inAid", cardInfo.getAid());
        bundle.putString("inStdType", cardInfo.getStdType());
        bundle.putString("rechargeToken", rechargeToken);
        bundle.putString("brandId", cardInfo.getBrandId());
        bundle.putString("brhId", cardInfo.getBrhId());
        openActivity(ApplyCardPwdActivity.class, bundle);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking the agreement disables confirm again, so a purchase can only start while the
        // box is ticked.
        if (isChecked) {
            btn_purchase_confirm.setEnabled(true);
        } else {
            btn_purchase_confirm.setEnabled(false);
        }
    }

    /**
     * Works out outMoney for the current payMode from the property model type, then writes either
     * the amount with its unit or an error text into the dialog.
     */
    private void showRealMoney() {
        String modelType = property.getModelType();
        String unit = payMode.getUnit();
        outMoney = null;
        // An empty model type or anything but "02" uses formulas: mode type "1" passes the mode's
        // payAmt and exchAmt to getCardMoney, every other type calls getBankMoney with only outAt
        // and inAt.
        if (TextUtils.isEmpty(modelType) || !modelType.equals("02")) {
            if (payMode.getType().equals("1")) {
                outMoney = CalculateUtils.getCardMoney(CommonUtils.formatMoney(this.inMoney), outAt, inAt, payMode.getPayAmt(), payMode.getExchAmt());
            } else {
                outMoney = CalculateUtils.getBankMoney(CommonUtils.formatMoney(inMoney), outAt, inAt);
            }

        } else {
            //不是汇率换算用服务器返回给的金额
            if (extInfos != null && extInfos.size() > 0) {
                ExtInfo extInfo = extInfos.get(0);
                // Only the first ext info is checked, and its txnAt must equal inMoney as an exact
                // string, so "100" does not match "100.00" and outMoney stays null.
                if (extInfo.getTxnAt().equals(this.inMoney)) {
                    if (payMode.getType().equals("1")) {
                        outMoney = CalculateUtils.getPurchaseMoney(CommonUtils.formatMoney(extInfo.getPayAt()), payMode.getPayAmt(), payMode.getExchAmt());
                    } else {
                        outMoney = CalculateUtils.getPurchaseMoney(CommonUtils.formatMoney(extInfo.getPayAt()));
                    }
                }
            }
        }


        // Any path that produced no amount ends here, which also keeps confirmPurchase from
        // proceeding.
        if (TextUtils.isEmpty(outMoney)) {
            tv_dialog_real.setText("配置有误");
            return;
        }

        // Modes without a unit fall back to the yuan string resource.
        if (TextUtils.isEmpty(unit)) {
            unit = getResources().getString(R.string.yuan);
        }
        tv_dialog_real.setText("实际支付：" + outMoney + unit);
    }

    /**
     * Runs on the main thread when a FinishEvent is posted, so a later screen in the flow can
     * close this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(FinishEvent event) {
        finish();
    }
}
