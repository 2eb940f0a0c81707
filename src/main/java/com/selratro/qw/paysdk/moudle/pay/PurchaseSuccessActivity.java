/*
 * Shows a successful transaction using the values that ApplyCardPhoneActivity.doRecharge placed in
 * the extras. initViews first copies them into fields and then fills the texts. Every way out (the
 * OK button, the toolbar arrow and the back key) goes through finishThis, which posts a
 * FinishEvent on the default EventBus before closing so that subscribed screens can close too.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class PurchaseSuccessActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_purchase_money)
    TextView tv_purchase_money;
    @BindView(R.id.tv_purchase_in)
    TextView tv_purchase_in;
    @BindView(R.id.tv_purchase_out)
    TextView tv_purchase_out;
    @BindView(R.id.tv_purchase_prdt)
    TextView tv_purchase_prdt;
    @BindView(R.id.btn_purchase_ok)
    Button btn_purchase_ok;

    /**
     * These hold raw server strings copied by initBundle; initView only reads them.
     */
    private String cardId;
    private String receivablesNum;
    private String receivablesName;
    private String paymentName;
    private String sttlUnit;
    private String direction;
    private String receivablesPrdtName;

    private void initBundle() {
        cardId = getString("cardId");
        receivablesNum = getString("receivablesNum");
        receivablesName = getString("receivablesName");
        paymentName = getString("paymentName");
        sttlUnit = getString("sttlUnit");
        direction = getString("direction");
        receivablesPrdtName = getString("receivablesPrdtName");
    }

    private void initView() {
        // Puts the direction text in front of the formatted amount; for example, a direction of
        // "-" and a formatMoney result of 10.00 give "-10.00".
        tv_purchase_money.setText(direction + CommonUtils.formatMoney(receivablesNum, sttlUnit));
        tv_purchase_in.setText(receivablesName);
        tv_purchase_out.setText(paymentName);
        // Shows the product name followed by the card id shortened by CommonUtils.subCardId in
        // brackets, giving "Name(shortened id)".
        tv_purchase_prdt.setText(receivablesPrdtName + "(" + CommonUtils.subCardId(cardId) + ")");
        btn_purchase_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
    }

    public void finishThis() {
        // Posting before finish lets subscribers such as ApplyCardPhoneActivity's FinishEvent
        // handler close as well; "success" is the only tag sent from here.
        EventBus.getDefault().post(new FinishEvent("success"));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_success;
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
        // initBundle must run first, because initView reads the fields it fills.
        initBundle();
        initView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back
            finishThis();
            // Returning false after finishThis skips super.onKeyDown, so the default back action
            // does not also run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
