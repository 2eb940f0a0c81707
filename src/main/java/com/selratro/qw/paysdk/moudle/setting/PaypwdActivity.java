/*
 * Shows the pay-password settings using the shared activity_setting layout, and opens a screen
 * from each of its two rows: ChangePayPwdActivity, which changes the password after checking the
 * old one, or ForgetPayPwdVerifiedActivity from the reset row.
 */
package com.selratro.qw.paysdk.moudle.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.R2;
import com.selratro.qw.paysdk.base.RxBaseActivity;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPayPwdVerifiedActivity;

public class PaypwdActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // activity_setting is shared with the app's settings: show the pay rows in place of its rows
        findViewById(R.id.ll_pay_settings).setVisibility(View.VISIBLE);
        findViewById(R.id.sv_app_settings).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initToolBar() {
        toolbarTitle.setText("设置");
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

    /**
     * One handler serves both rows and the clicked id picks the target screen. The binding class
     * attaches it through a debouncing listener, so a quick double tap is filtered.
     */
    @OnClick({R2.id.rl_change_pay_pwd, R2.id.rl_reset_pay_pwd})
    public void onViewClicked(View view) {
        // An id matching neither row starts nothing, though the empty Intent is still built.
        Intent intent = new Intent();
        if (view.getId() == R.id.rl_change_pay_pwd) {
            intent.setClass(this, ChangePayPwdActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_reset_pay_pwd) {
            intent.setClass(this, ForgetPayPwdVerifiedActivity.class);
            startActivity(intent);
        }
    }
}
