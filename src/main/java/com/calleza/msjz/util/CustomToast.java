/*
 * Shows messages through one shared Toast, so a new message replaces the visible one instead of
 * queuing behind it. A delayed cancel posted on a static Handler hides it. Each call first removes
 * any pending cancel, so only the latest call's delay counts. The resource-id overloads resolve
 * the string and pass 2000 ms when no time is given.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 单例提示器
 */
public final class CustomToast {
	/**
	 * Created on the first call and reused by every later call; only setText changes between
	 * messages.
	 */
	private static Toast mToast;
	
	//管理Handler回调任务
	private static Handler mHandler = new Handler();
	//取消Toast的任务
	private static Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			// This runnable is only posted after mToast has been assigned, so it is non-null
			// whenever this runs.
			mToast.cancel();
		}
	};
	
	public static void showToast(Context context, String text) {
		//移除正在进行的移除任务
		mHandler.removeCallbacks(dismissRunnable);
		if (mToast != null) {
			//设置新文本
			mToast.setText(text);
		} else {
			//创建Toast，避免内存泄露
			mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			mToast.setText(text);
		}
		//指定取消任务的时间
		mHandler.postDelayed(dismissRunnable, 2000);
		mToast.show();
	}
	
	public static void showToast(Context context, String text, int time) {
		//移除正在进行的移除任务
		mHandler.removeCallbacks(dismissRunnable);
		if (mToast != null) {
			//设置新文本
			mToast.setText(text);
		} else {
			//创建Toast，避免内存泄露
			mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			mToast.setText(text);
		}
		//指定取消任务的时间
		mHandler.postDelayed(dismissRunnable, time);
		mToast.show();
	}
	
	public static void showToast(Context context, int resId, int time) {
		String text = context.getResources().getString(resId);
		showToast(context, text, time);
	}
	
	public static void showToast(Context context, int resId) {
		String text = context.getResources().getString(resId);
		showToast(context, text, 2000);
	}
	
	/**
	 * Behaves exactly like showToast(Context, int), including the 2000 ms default.
	 */
	public static void showToast2(Context context, int resId) {
		String text = context.getResources().getString(resId);
		showToast(context, text, 2000);
	}
	
	public static void showToast2(Context context, int resId, int time) {
		String text = context.getResources().getString(resId);
		showToast(context, text, time);
	}
	
}
