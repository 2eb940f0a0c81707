/*
 * Shows the advice layout with a toolbar; ButterKnife binds the toolbar view and sends taps on
 * btn_call to clickBtnCall.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selratro.lmjz.R;

/**
 * Advice screen with the customer-service call button.
 */
public class AdviceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // bind must come after setContentView, because it looks the views up in the inflated
        // layout; until then toolbar is null.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
    }

    @OnClick(R.id.btn_call)
    void clickBtnCall() {
    }
}
