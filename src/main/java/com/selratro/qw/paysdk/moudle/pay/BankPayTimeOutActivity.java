/*
 * Shows the payment-timeout screen that BankPaySmsActivity opens after a timeout or a R167 reply,
 * once that activity has finished. The back arrow and the next-step button both just finish this
 * screen; neither sends a request or posts an event, so the user returns to whatever activity lies
 * beneath.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.base.RxBaseActivity;

public class BankPayTimeOutActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.next_step)
    Button next_step;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_time_out;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("支付超时");
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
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

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The next-step button does exactly what the back arrow does.
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
