package com.selratro.lmjz.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cmbapi.b_2;
import cmbapi.d_2;
import cmbapi.e_2;
import cmbapi.h_2;

import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.c_2;

/**
 * Implements e_2; x() below is its callback override.
 */
public class CMBPayActivity extends AppCompatActivity implements e_2 {

    cmbapi.a_2 cmbApi = null;
    private String appId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(d_2.d, "MainActivity-onActivityResult data:" + data.getDataString());
        cmbApi.a(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_pay);

        // An unset "cmbAppId" preference gives an empty appId, which is passed on unchanged.
        appId = PrefsUtils.getString("cmbAppId", "");
        cmbApi = b_2.a(this, appId);
        cmbApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when this running activity is
        // reused.
        setIntent(intent);
        cmbApi.a(intent, this);
    }

    @Override
    public void x(h_2 resp) {
        Log.d(d_2.d, "MainActivity-onResp 进入:");
        Log.e("CMBResponse", resp.a + "");
        // Code 0 and every other code take the same path: post "123" through c_2.c() and close the
        // activity.
        if (resp.a == 0) {
            c_2.c().j("123");
            finish();
        } else {
            c_2.c().j("123");
            finish();
        }
    }

}
