/*
 * Checks connectivity through ConnectivityManager, using the application context.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context){
        ConnectivityManager networkMgr = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkMgr == null) {
            return false;
        } else {
            NetworkInfo info = networkMgr.getActiveNetworkInfo();
            // No active network, or an active one that reports unavailable, both give false.
            if (info != null && info.isAvailable()) {
                return true;
            } else {
                return false;
            }
        }
    }

}
