package com.calleza.msjz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratro.lmjz.R;

public class StayTunedActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop_info)
    TextView tv_shop_info;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stay_tuned);
        ButterKnife.bind(this);
        initToolbar(this.toolbar, null);
        String stringExtra = getIntent().getStringExtra("showInfo");
        // A missing or empty "showInfo" extra keeps the text from the layout.
        if (!TextUtils.isEmpty(stringExtra)) {
            this.tv_shop_info.setText(stringExtra);
        }
    }
}
