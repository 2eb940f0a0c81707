package com.calleza.msjz.api;

import android.content.Intent;

import com.calleza.msjz.MyApplication;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import j.c0;
import j.d0;
import j.u;
import j.v;

import java.io.IOException;
import java.nio.charset.Charset;

import k.c_2;
import k.e_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks each response for the token-expired code without changing it. The original response is
 * always returned.
 */
public class TokenInterceptor implements u {

    private final static Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        c0 response = chain.a(chain.request());
        v contentType;
        String bodyString;

        d0 responseBody = response.a();
        e_2 source = responseBody.source();
        //缓冲整个响应体，读取副本，不消耗原始响应
        source.request(Long.MAX_VALUE);
        c_2 buffer = source.m();

        // UTF-8 is used when the response declares no content type.
        Charset charset = UTF8;
        contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.b(UTF8);
        }

        // Reading a clone leaves the buffered body intact for the caller.
        bodyString = buffer.clone().w(charset);

        try {
            JSONObject resobj = new JSONObject(bodyString);
            // A body that is not a JSON object, or lacks retCode or message, throws JSONException
            // and is skipped.
            String retCode = resobj.getString("retCode");
            String retMsg = resobj.getString("message");
            //token失效：提示并广播退出登录
            if(retCode.equals("0008")){
                ToastUtil.toastLongMessage(retMsg);
                // Receivers must register this exact action string to handle the logout.
                MyApplication.getInstance().sendBroadcast(new Intent("com.selratro.lmjz.service.LOGOUT.RECEIVER"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
