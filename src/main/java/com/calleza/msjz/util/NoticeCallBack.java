/*
 * Single-method callback that reports an integer status code to its implementer.
 */
package com.calleza.msjz.util;

public interface NoticeCallBack {
	public void onStatus(int status);
}
