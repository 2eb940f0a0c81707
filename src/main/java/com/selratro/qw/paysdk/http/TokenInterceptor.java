/*
 * Checks each reply for a head.retCode of token_invalid and, when it finds one, posts a
 * LogoutEvent on the default EventBus. The reply is then passed on with the same text.
 */
package com.selratro.qw.paysdk.http;

import android.text.TextUtils;

import com.selratro.qw.paysdk.base.AppConfig;
import com.selratro.qw.paysdk.enevt.LogoutEvent;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //得到请求
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // string() consumes the body, so it is rebuilt from responseString in both outcomes; a
        // zero length skips the check and keeps the original body.
        if(responseBody.contentLength() != 0) {
            String responseString = responseBody.string();
            try {
                JSONObject obj = new JSONObject(responseString);
                // A reply with no head, or non-JSON text, posts nothing; a head without retCode
                // throws and ends in the catch.
                if(!TextUtils.isEmpty(obj.optString("head"))) {
                    JSONObject head = obj.getJSONObject("head");
                    String retCode = head.getString("retCode");
                    if(retCode.equals("token_invalid")) {
                        LogoutEvent event = new LogoutEvent();
                        EventBus.getDefault().post(event);
                    }
                }
                responseBody = ResponseBody.create(AppConfig.JSON, responseString);
            } catch (Exception e) {
                responseBody = ResponseBody.create(AppConfig.JSON, responseString);
                e.printStackTrace();
            }
        }
        Response.Builder newBuilder = response.newBuilder();
        newBuilder.body(responseBody);
        response = newBuilder.build();
        return response;
    }
}
