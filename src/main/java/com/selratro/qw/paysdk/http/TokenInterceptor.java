package com.selratro.qw.paysdk.http;

import android.text.TextUtils;

import com.selratro.qw.paysdk.base.AppConfig;
import com.selratro.qw.paysdk.enevt.LogoutEvent;

import j.a0;
import j.c0;
import j.d0;
import j.u;

import java.io.IOException;

import org.greenrobot.eventbus.c_2;
import org.json.JSONObject;

public class TokenInterceptor implements u {
    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        //得到请求
        a0 request = chain.request();
        c0 response = chain.a(request);
        d0 responseBody = response.a();
        if(responseBody.contentLength() != 0) {
            String responseString = responseBody.string();
            try {
                JSONObject obj = new JSONObject(responseString);
                if(!TextUtils.isEmpty(obj.optString("head"))) {
                    JSONObject head = obj.getJSONObject("head");
                    String retCode = head.getString("retCode");
                    if(retCode.equals("token_invalid")) {
                        LogoutEvent event = new LogoutEvent();
                        c_2.c().j(event);
                    }
                }
                responseBody = d0.create(AppConfig.JSON, responseString);
            } catch (Exception e) {
                responseBody = d0.create(AppConfig.JSON, responseString);
                e.printStackTrace();
            }
        }
        c0.a_2 newBuilder = response.O();
        newBuilder.b(responseBody);
        response = newBuilder.c();
        return response;
    }
}
