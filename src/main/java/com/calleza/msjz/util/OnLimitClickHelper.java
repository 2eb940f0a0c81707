/*
 * Wraps an OnLimitClickListener and drops clicks arriving within one second of the last accepted
 * click.
 */
package com.calleza.msjz.util;

import android.view.View;

import java.util.Calendar;

/**
 * 使用此类，可以用以限制用户快速或重复点击触发onClick事件。
 *
 *
 */
public class OnLimitClickHelper implements View.OnClickListener {
	private long lastClickTime = 0;
	private OnLimitClickListener onLimitClickListener = null;
	
	public static final int LIMIT_TIME = 1000;
	
	public OnLimitClickHelper(OnLimitClickListener onLimitClickListener)
	{
		super();
		this.onLimitClickListener = onLimitClickListener;
	}

	public void onClick(View v) {
		long current = Calendar.getInstance().getTimeInMillis();
		// A click passes after more than 1000 ms, or when the clock has not moved forward
		// (difference ≤ 0). The first click always passes because lastClickTime starts at 0. Only
		// accepted clicks reset the timer.
		if(current -lastClickTime > LIMIT_TIME || current - lastClickTime <= 0)
		{
			lastClickTime = current;
			if(onLimitClickListener != null)
			{
				onLimitClickListener.onClick(v);
			}
		}
	}
};
