/*
 * Shows one digital coupon from the intent extras cardNum, startTime, endTime and shopName.
 * Tapping the connect view opens DsShoppingMallActivity at the mall index when the network is up,
 * passing user fields from PrefsUtils and the coupon number, then finishes this screen.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.utils.CustomizeToast;

public class CCKSCardCouponActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView cardNumView;
    private TextView timeView;
    private TextView connectView;
    private TextView shopNameView;
    private String cardNum;
    private String startTime;
    private String endTime;
    private String shopName;

    /**
     * Must run after onCreate has read the extras, since it copies them into the views; a missing
     * time extra shows as the text "null".
     */
    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_common_title_back);
        shopNameView = (TextView) findViewById(R.id.tv_shopName);
        titleView = (TextView) findViewById(R.id.tv_common_title_title);
        cardNumView = (TextView) findViewById(R.id.tv_cardNum);
        timeView = (TextView) findViewById(R.id.tv_time);
        connectView = (TextView) findViewById(R.id.tv_connect);
        backButton.setOnClickListener(this);
        connectView.setOnClickListener(this);
        titleView.setText("CCKS数字卡券");
        timeView.setText(startTime + "-" + endTime);
        cardNumView.setText(cardNum);
        shopNameView.setText(shopName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.tv_connect:
                if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
                    StringBuffer urlStringBuffer = new StringBuffer("https://mall.example/").append("#/index");
                    String phone = PrefsUtils.getString("username", "");
                    String useid = PrefsUtils.getString("useid", "");
                    String token = PrefsUtils.getString("token", "");
                    urlStringBuffer.append("?userId=" + useid).append("&cUserId=" + useid).append("&exuserId=" + useid).append("&phone=" + phone).append("&appId=YOUR_APP_ID").append("&token=" + token).append("&couponNo=" + cardNum);
                    String webviewurl = urlStringBuffer.toString();
                    Intent intent = new Intent(this, DsShoppingMallActivity.class);
                    intent.putExtra("webviewurl", webviewurl);
                    startActivity(intent);
                    // Finishing removes the coupon screen, so going back from the mall skips it.
                    finish();
                } else {
                    // When offline, only a toast is shown and the screen stays open.
                    CustomizeToast.makeText(this, "请联网重试", 0).show();
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cckscard_coupon);
        cardNum = getIntent().getStringExtra("cardNum");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        String qrCode = getIntent().getStringExtra("qrCode");
        shopName = getIntent().getStringExtra("shopName");
        initView();
    }


}
