/*
 * Shows the payment-success screen with the charged amount, merchant, card description, order
 * time, an optional per-product breakdown and, when a discount applies, both the original and the
 * discounted amount. RxBaseActivity drives the screen through getLayoutId, initToolBar and
 * initViews; initViews reads the values through getString, fills the bound views, stores the
 * product array in produces and then calls ShowCommentList to add one row per product. Both exits
 * post OrderEvent before finish(): the toolbar back arrow pairs it with FinishEvent("success"),
 * and the confirm button pairs it with PaymentFinishEvent.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.enevt.OrderEvent;
import com.selratro.qw.paysdk.enevt.PaymentFinishEvent;
import com.selratro.qw.paysdk.entity.PrdtList;
import com.selratro.qw.paysdk.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 支付成功-这里显示折扣信息
 */
public class FuKuanSuccessActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.confirm_step)
    Button next_btn;
    @BindView(R2.id.lbl_amount)
    TextView lbl_amount;
    @BindView(R2.id.lbl_merchantName)
    TextView lbl_merchantName;
    @BindView(R2.id.lbl_jiaoyi_desc)
    TextView lbl_jiaoyi_desc;
    @BindView(R2.id.lbl_create_time)
    TextView lbl_create_time;
    @BindView(R2.id.ll_detail_item)
    LinearLayout ll_detail_item;
    @BindView(R2.id.ll_pay_detail)
    LinearLayout ll_pay_detail;
    @BindView(R2.id.tv_result_total)
    TextView tv_result_total;
    @BindView(R2.id.tv_result_rebate)
    TextView tv_result_rebate;
    @BindView(R2.id.ll_result_rebate)
    LinearLayout ll_result_rebate;

    @BindView(R2.id.rl_merchant_name)
    RelativeLayout rl_merchant_name;
    @BindView(R2.id.tv_offline_info)
    TextView tv_offline_info;

    /**
     * Assigned only when the intent extras carry "softCardProduce"; otherwise it stays null, which
     * ShowCommentList checks before building rows.
     */
    private PrdtList[] produces;
    private String offlineCardId;
    private String stdType;
    private String createTime;



    /**
     * Appends one horizontal row per entry of produces to ll_detail_item, showing the product
     * title followed by its formatted quantity and unit. It adds views and never clears the
     * container, so each call adds another full set of rows.
     */
    private void ShowCommentList() {
        // A missing or empty product array leaves the detail list empty rather than failing.
        if (produces==null||produces.length==0){
            return;
        }
        for (int i = 0; i < produces.length; i++) {
            PrdtList commentData = produces[i];
            // Each row fills the width and is right-aligned, so the title and quantity sit
            // together at the right edge.
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.RIGHT);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            TextView textView = new TextView(this);
            textView.setText(commentData.getPrdtTitle());
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_06));
            TextView numberTxt = new TextView(this);

            numberTxt.setTextSize(14);
            numberTxt.setTextColor(getResources().getColor(R.color.text_06));
            // When getSttlUnit() is "3" the text also carries the deducted money. For example, a
            // row whose unit is "次" reads "    <quantity>次,抵扣金额<amount>元", and each number passes
            // through CommonUtils.formatMoney.
            if (commentData.getSttlUnit().equals("3")) {
                numberTxt.setText("    " + CommonUtils.formatMoney(commentData.getTransNum()) + commentData.getUnit() + ","
                        + "抵扣金额" + CommonUtils.formatMoney(commentData.getTransAmount()) + "元");
            } else {
                // For any other settlement unit, only the leading four spaces, the formatted
                // quantity and the unit are shown.
                numberTxt.setText("    " + CommonUtils.formatMoney(commentData.getTransNum()) + commentData.getUnit());
            }
            layout.addView(textView);
            layout.addView(numberTxt);
            ll_detail_item.addView(layout);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fu_kuan_success;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("支付成功");
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow posts FinishEvent("success") before OrderEvent and only then closes the
        // screen. The confirm button posts PaymentFinishEvent instead.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FinishEvent("success"));
                EventBus.getDefault().post(new OrderEvent());
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // sttlUnit is passed to formatMoney with both amounts, so the shown amount and the
        // discounted amount use the same unit formatting.
        String sttlUnit = getString("sttlUnit");
        String amount = getString("amount");
        String discount = getString("rebate");
        String disAmount = getString("disAmount");
        getString("offline");

        // Prefixed with "-" to show money leaving the account. The discount branch below reuses
        // this text as the pre-discount total.
        String amountText = "-" + CommonUtils.formatMoney(amount,sttlUnit);

        lbl_amount.setText(amountText);
        String merchantName = getString("merchantName");
        // The whole merchant row is hidden, not only its label, when no merchant name arrives.
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(merchantName)){
            lbl_merchantName.setText(merchantName);
            rl_merchant_name.setVisibility(View.VISIBLE);
        }else {
            rl_merchant_name.setVisibility(View.GONE);
        }
        String brandName = getString("brandName");
        String cardId = getString("cardId");
        // With brandName "X" and cardId "1234" the description reads "X(1234)". Without a card id
        // only the brand name is shown.
        if (!TextUtils.isEmpty(cardId)) {
            lbl_jiaoyi_desc.setText(brandName + "(" + cardId + ")");
        } else {
            lbl_jiaoyi_desc.setText(brandName);
        }

        lbl_create_time.setText(getString("orderTime"));
        // If the intent has no extras at all, neither visibility call runs, so ll_pay_detail keeps
        // its layout default and produces stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getSerializable("softCardProduce") != null) {
                produces = (PrdtList[]) CommonUtils.getObjectArray(extras, "softCardProduce");
                ll_pay_detail.setVisibility(View.VISIBLE);
            } else {
                ll_pay_detail.setVisibility(View.GONE);
            }
        }
        // The confirm button posts PaymentFinishEvent and OrderEvent, then closes the screen.
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PaymentFinishEvent());
                EventBus.getDefault().post(new OrderEvent());
                finish();
            }
        });
        // Must run after produces is assigned above, or the product rows would never be drawn.
        ShowCommentList();
        // The discount block appears only when both the rebate and the discounted amount are
        // non-empty. For example, rebate "8" shows "8折".
        if (!TextUtils.isEmpty(discount) && !TextUtils.isEmpty(disAmount)) {

            tv_result_rebate.setText(discount + "折");
            tv_result_total.setText(amountText);
            String disAmountText = "-" + CommonUtils.formatMoney(disAmount,sttlUnit);
            // Replaces the headline amount set earlier, so the large label shows the discounted
            // charge and tv_result_total keeps the original amount.
            lbl_amount.setText(disAmountText);
            ll_result_rebate.setVisibility(View.VISIBLE);
        }else{
            ll_result_rebate.setVisibility(View.GONE);
        }
        // The offline info line is hidden in every case.
        tv_offline_info.setVisibility(View.GONE);
    }

}
