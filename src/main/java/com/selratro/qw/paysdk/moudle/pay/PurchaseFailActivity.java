/*
 * Shows a failed transaction: the reason text passed in the extras under retInfo is displayed. The
 * user leaves by the confirm button, the toolbar arrow or the back key.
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

public class PurchaseFailActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_fail_reason)
    TextView tv_fail_reason;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_fail;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("交易结果");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is shown in toolbarTitle instead, so the action bar's built-in title is
            // hidden to avoid showing it twice.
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
        // getString is the base-class helper that reads the launching extras;
        // ApplyCardPhoneActivity.doOnError stores the server's retInfo under this key.
        String retInfo = getString("retInfo");
        tv_fail_reason.setText(retInfo);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs finishAll rather than finish, unlike the arrow and the confirm
            // button, which close only this screen. Returning false skips super.onKeyDown, so the
            // default back handling does not run.
            finishAll();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
