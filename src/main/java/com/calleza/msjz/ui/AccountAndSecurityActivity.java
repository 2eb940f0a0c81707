/*
 * Account and security screen with two entries, one opening ModifyActivity and the other
 * CancelAccountInfoActivity.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selratro.lmjz.R;

public class AccountAndSecurityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        // ButterKnife.bind must run after setContentView so the toolbar field and the click
        // handler attach to views that already exist.
        ButterKnife.bind(this);

        initToolbar(toolbar, null);
    }

    @OnClick({R.id.item_change_pwd, R.id.item_cancel_account})
    public void onViewClicked(View view) {
        // Any other view id is ignored, since the switch has no default branch.
        switch (view.getId()) {
            case R.id.item_change_pwd:
                startActivity(new Intent(this, ModifyActivity.class));
                break;
            case R.id.item_cancel_account:
                startActivity(new Intent(this,CancelAccountInfoActivity.class));
                break;
        }
    }
}
