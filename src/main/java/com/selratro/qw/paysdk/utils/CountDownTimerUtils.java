/*
 * Runs a resend countdown on a TextView. Each tick shows the remaining whole seconds, grays the
 * text and keeps the view unclickable. When time runs out, the view gets a resend label and an
 * orange color and becomes clickable again.
 */
package com.selratro.qw.paysdk.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;// 显示倒计时的textview
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        mTextView.setTextColor(Color.GRAY);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#FF6D01"));
    } // 倒计时完成时被调用

}
