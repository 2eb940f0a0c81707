/*
 * Forwards the broadcast's "result" string as a MallPayResult event on the default EventBus; null
 * or empty results are dropped.
 */
package com.calleza.msjz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calleza.msjz.eventBus.MallPayResult;

import org.greenrobot.eventbus.EventBus;

public class PayResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String result = intent.getStringExtra("result");
        if( !TextUtils.isEmpty( result ))
            EventBus.getDefault().post( new MallPayResult( result ) );
    }
}
