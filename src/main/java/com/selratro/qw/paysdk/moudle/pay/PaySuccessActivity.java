/*
 * Shows a payment-success screen with the amount, merchant, brand description, order time, a fixed
 * image and one row per product passed in the intent. initViews fills the labels, stores the
 * product array in produces and calls ShowCommentList to build the rows. The toolbar arrow, the
 * next button and the hardware back key all go through finishThis. It posts PaymentFinishEvent and
 * then OrderEvent before closing, so every exit from this screen sends both events.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.OrderEvent;
import com.selratro.qw.paysdk.enevt.PaymentFinishEvent;
import com.selratro.qw.paysdk.entity.SoftCardProduce;
import com.selratro.qw.paysdk.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.next_btn)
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
    @BindView(R2.id.qrCode)
    ImageView qrCode;

    /**
     * Filled in initViews from the "softCardProduce" extra before ShowCommentList reads it.
     */
    private SoftCardProduce[] produces;

    /**
     * Adds one right-aligned horizontal row per product to ll_detail_item, with the title, then
     * ":", the formatted quantity and the unit. It iterates produces directly, so it must run
     * after initViews has assigned the array.
     */
    private void ShowCommentList() {

        for (int i = 0; i < produces.length; i++) {
            SoftCardProduce commentData = produces[i];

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
            // A settlement unit of "3" also appends the deducted money, as in
            // ":<quantity><unit>,抵扣金额<amount>元". Other units show only the quantity and unit.
            if (commentData.getSttlUnit().equals("3")) {
                numberTxt.setText(":" + CommonUtils.formatMoney(commentData.getTransNum()) + commentData.getUnit() + ","
                        + "抵扣金额" + CommonUtils.formatMoney(commentData.getTransAmount()) + "元");
            } else {
                numberTxt.setText(":" + CommonUtils.formatMoney(commentData.getTransNum()) + commentData.getUnit());
            }
            layout.addView(textView);
            layout.addView(numberTxt);
            ll_detail_item.addView(layout);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("付款成功");
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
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
        // The amount uses the one-argument formatMoney and has no "-" prefix.
        lbl_amount.setText(CommonUtils.formatMoney(getIntent().getStringExtra("amount")));
        lbl_merchantName.setText(getIntent().getStringExtra("merchantName"));
        lbl_jiaoyi_desc.setText(getIntent().getStringExtra("brandName"));
        lbl_create_time.setText(getIntent().getStringExtra("orderTime"));
        // Reads the product array out of the extras through CommonUtils.getObjectArray and casts
        // it to SoftCardProduce[].
        produces = (SoftCardProduce[]) CommonUtils.getObjectArray(getIntent().getExtras(), "softCardProduce");
        ShowCommentList();

        qrCode.setImageDrawable(getResources().getDrawable(R.drawable.ic_fukaun));

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
    }

    /**
     * Single exit path for the screen, so the two events are posted in the same order before
     * finish() whichever control the user used.
     */
    private void finishThis() {
        EventBus.getDefault().post(new PaymentFinishEvent());
        EventBus.getDefault().post(new OrderEvent());
        finish();
    }

    /**
     * The back key is routed through finishThis, so a hardware back press also sends the
     * completion events. It returns false instead of calling super, so the default back handling
     * does not run a second time for the key press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
