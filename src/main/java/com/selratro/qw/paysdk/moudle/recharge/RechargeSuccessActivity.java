/*
 * Shows the result of a finished recharge, filling its labels from string extras of the starting
 * intent. There is one way out, finishThis, which posts a FinishEvent carrying "success" on the
 * default EventBus and then finishes. The toolbar arrow, the confirm button and the hardware back
 * key all call it, so every exit announces the result first.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessActivity extends RxBaseActivity {

    /**
     * Extras of the starting intent, read once in initViews. The intent must carry extras, because
     * getExtras returns null when it has none.
     */
    private Bundle bundle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R2.id.iv_detail_pic)
    ImageView iv_detail_pic;
    @BindView(R2.id.iv_detail_tradeName)
    TextView iv_detail_tradeName;
    @BindView(R2.id.iv_detail_direction)
    TextView iv_detail_direction;
    @BindView(R2.id.iv_detail_amount)
    TextView iv_detail_amount;
    @BindView(R2.id.tv_detail_name1)
    TextView tv_detail_name1;
    @BindView(R2.id.tv_detail_name2)
    TextView tv_detail_name2;
    @BindView(R2.id.tv_detail_item)
    TextView tv_detail_item;

    //确认
    @BindView(R2.id.btn_pay_comfirm)
    Button btn_pay_comfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("交易结果");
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
                finishThis();
            }
        });
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        bundle = getIntent().getExtras();

        iv_detail_tradeName.setText(bundle.getString("tradeName"));
        iv_detail_direction.setText(bundle.getString("direction"));

        // formatMoney gets the raw string extra and the unit 元 is added after it. tv_detail_item
        // below joins the account name and the formatted real amount with one space.
        iv_detail_amount.setText(CommonUtils.formatMoney(bundle.getString("rechargeAmt")) + "元");
        tv_detail_name1.setText(bundle.getString("receivablesName"));
        tv_detail_name2.setText(bundle.getString("paymentName"));
        tv_detail_item.setText(bundle.getString("toAccountName") + " " + CommonUtils.formatMoney(bundle.getString("realAmount")) + "元");

        iv_detail_pic.setImageDrawable(getResources().getDrawable(R.drawable.app_icon));


        btn_pay_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishThis();
            }
        });
    }

    /**
     * Posting before finish means subscribers on the default bus hear of the success whichever of
     * the three exits was used.
     */
    public void finishThis() {
        EventBus.getDefault().post(new FinishEvent("success"));
        this.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so the default back handling in super does not
        // run. finishThis closes the screen and the method returns false. Other keys go to super
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
