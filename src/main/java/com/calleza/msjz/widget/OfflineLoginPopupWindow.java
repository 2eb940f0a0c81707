/*
 * Dimmed popup announcing that the account was logged out because it signed in on another device.
 * The caller sets a title and a body, and null or empty values fall back to built-in Chinese
 * defaults. The confirm button only dismisses, which also restores the activity's brightness
 * through the parent class.
 */
package com.calleza.msjz.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selratro.lmjz.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OfflineLoginPopupWindow extends DimPopupWindow implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;

    public OfflineLoginPopupWindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popu_login_offline_layout, null, false);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        contentView = view.findViewById(R.id.tv_popu_offline_content);
        titleView = view.findViewById(R.id.tv_popu_offline_title);
        confirmButton = view.findViewById(R.id.btn_popu_login_offline);
        confirmButton.setOnClickListener(this);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            return;
        }
        // The fallback message stamps the current local time as year-month-day plus 24-hour hours,
        // minutes and seconds, taken when this method runs rather than when the other login
        // happened, and advises contacting the administrator.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curFormatDate = dateFormat.format(new Date(System.currentTimeMillis()));
        contentView.setText("您的账号于 " + curFormatDate
                + " 在另一台设备上登录了，如非您本人操作，则您的密码可能已经泄露，请立即联系系统管理员。");
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            return;
        }
        // The default title reads as an offline notice.
        titleView.setText("下线通知");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_popu_login_offline:
                dismiss();
                break;
        }
    }
}
