/*
 * Handles the CMB payment app's callback. onCreate reads the app id stored under "cmbAppId",
 * builds a CMBApi from it and passes the launching intent to handleIntent. Intents that arrive
 * later, through onNewIntent or onActivityResult, go to the same handleIntent call, with this
 * activity as the handler. CMBApi then reports the outcome through onResp, which posts "123" on
 * the default EventBus and closes the screen.
 */
package com.selratro.lmjz.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cmbapi.CMBApiFactory;
import cmbapi.CMBConstants;
import cmbapi.CMBEventHandler;
import cmbapi.CMBResponse;

import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CMBEventHandler; onResp() below is its callback override.
 */
public class CMBPayActivity extends AppCompatActivity implements CMBEventHandler {

    /**
     * Stays null until onCreate assigns it, so onActivityResult and onNewIntent rely on onCreate
     * having run first.
     */
    cmbapi.CMBApi cmbApi = null;
    private String appId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(CMBConstants.TAG, "MainActivity-onActivityResult data:" + data.getDataString());
        cmbApi.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_pay);

        appId = PrefsUtils.getString("cmbAppId", "");
        cmbApi = CMBApiFactory.createCMBAPI(this, appId);
        cmbApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest callback and not
        // the launching one.
        setIntent(intent);
        cmbApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(CMBResponse resp) {
        Log.d(CMBConstants.TAG, "MainActivity-onResp 进入:");
        // Logs the raw response code, since onResp does not otherwise show which result came back.
        Log.e("CMBResponse", resp.mRespCode + "");
        // Code 0 and every other code take the same path: post "123" on EventBus and close the
        // activity.
        if (resp.mRespCode == 0) {
            EventBus.getDefault().post("123");
            finish();
        } else {
            EventBus.getDefault().post("123");
            finish();
        }
    }

}
