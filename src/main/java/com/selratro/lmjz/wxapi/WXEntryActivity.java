/*
 * Receives WeChat Open SDK callbacks. onCreate and onNewIntent pass each incoming intent to
 * IWXAPI.handleIntent, which calls onReq for requests from WeChat and onResp for responses to
 * calls this app made earlier. A type 4 request that is a ShowMessageFromWX.Req opens HomeActivity
 * with the message's messageExt. A successful response of type 19 posts "123" on EventBus, and a
 * type 2 response shows a toast on success; each of these handled cases closes the activity.
 */
package com.selratro.lmjz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.calleza.msjz.ui.HomeActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selratro.lmjz.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so both entry paths go through the same
     * handler.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_x_entry);
        wxApi = WXAPIFactory.createWXAPI(WXEntryActivity.this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it instead of the one that first launched the
        // activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override//微信发送的请求将回调到onReq方法
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case 4:
                if (baseReq instanceof ShowMessageFromWX.Req) {
                    // messageExt is forwarded to HomeActivity unchanged under the extra key
                    // "extInfo".
                    String result = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
                    Intent goIntent = new Intent(this, HomeActivity.class);
                    goIntent.putExtra("extInfo", result);
                    startActivity(goIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("onResp", baseResp.errCode + "");
        Log.e("pay", baseResp.getType() + "");

        // When a call fails, only type 2 responses close the activity; failed responses of any
        // other type leave it open.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == 2) {
                Log.i("WXEntryActivity", ">>>errCode = " + baseResp.errCode);
                finish();
            }
        } else {
            switch (baseResp.getType()) {
                case 19:
                    EventBus.getDefault().post("123");
                    finish();
                    break;
                case 2:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // Successful responses of any type other than 19 or 2 are ignored, and the
                // activity stays open.
                default:
                    break;
            }
        }

    }
}
