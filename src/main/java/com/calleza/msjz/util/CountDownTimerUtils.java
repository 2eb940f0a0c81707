/*
 * Drives a resend countdown on a TextView. On each tick it disables clicks and shows the remaining
 * whole seconds in gray. On finish it re-enables clicks and shows the resend text in a fixed
 * color. Callers construct it and then call start() inherited from CountDownTimer.
 */
package com.calleza.msjz.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
	/**
	 * The label rewritten on every tick and at finish; the timer keeps a reference to it for its
	 * whole run.
	 */
	private TextView mTextView;

	/**
	 * Param 1:总共时长，2：间隔时长
	 */
	public CountDownTimerUtils(TextView textView, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
	}

	/**
	 * 计时完毕时触发
	 */
	@Override
	public void onFinish() {
		mTextView.setText("重新发送");
		mTextView.setClickable(true);
		// The text just set is read back and wrapped so that a single span can color its full
		// length.
		SpannableString spannableString2 = new  SpannableString(mTextView.getText().toString());    //获取要显示的文本  
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#D43822"));    
		spannableString2.setSpan(foregroundColorSpan2, 0,spannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
		mTextView.setText(spannableString2);
	}

	/**
	 * 计时过程显示
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		// Integer division floors the value, so 4999 ms left shows 4 and 999 ms left shows 0.
		mTextView.setText(millisUntilFinished / 1000  + "秒后重发");
		
		SpannableString spannableString = new  SpannableString(mTextView.getText().toString());    //获取要显示的文本  

		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);    
		spannableString.setSpan(foregroundColorSpan, 0,spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
		mTextView.setText(spannableString);
	}
}
