/*
 * Shows a failed bank payment using the message BankPaySmsActivity passes under "retInfo". Leaving
 * the screen posts events on the default EventBus and then finishes. The back arrow posts
 * PaymentFinishEvent and OrderEvent. The next-step button posts FinishEvent carrying "success" and
 * OrderEvent. Both routes post OrderEvent, but they differ in their first event, so subscribers
 * can tell how the user left.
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
import com.selratro.qw.paysdk.enevt.FinishEvent;
import com.selratro.qw.paysdk.enevt.OrderEvent;
import com.selratro.qw.paysdk.enevt.PaymentFinishEvent;

public class FuKuanFailActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_fail_info)
    TextView tv_fail_info;
    @BindView(R.id.next_step)
    Button next_step;

    private String retInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fu_kuan_fail;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("支付失败");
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
                // Both events are posted before finish(), so subscribers receive them while this
                // screen is still in the back stack.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PaymentFinishEvent());
                org.greenrobot.eventbus.EventBus.getDefault().post(new OrderEvent());
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // If the extra is absent, retInfo stays null and the failure text view is given null.
            retInfo = bundle.getString("retInfo");
        }

        tv_fail_info.setText(retInfo);
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This route posts FinishEvent with the string "success" where the back arrow
                // posts PaymentFinishEvent.
                org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent("success"));
                org.greenrobot.eventbus.EventBus.getDefault().post(new OrderEvent());
                finish();
            }
        });
    }


}
