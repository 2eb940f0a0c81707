/*
 * Shows a placeholder screen with a toolbar and one text view, whose text is replaced by the
 * "showInfo" intent extra when it is present.
 */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_tuned);
        ButterKnife.bind(this);
        initToolbar(this.toolbar, null);
        String showInfo = getIntent().getStringExtra("showInfo");
        // A null or empty extra keeps the text defined by the layout.
        if (!TextUtils.isEmpty(showInfo)) {
            this.tv_shop_info.setText(showInfo);
        }
    }
}
