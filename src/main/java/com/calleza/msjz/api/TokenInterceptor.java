/*
 * OkHttp interceptor that checks each response body for the token-invalid code without changing
 * the response. It buffers the whole body, reads a copy as text and parses it as a JSON object.
 * When retCode equals 0008, it shows the server's message as a long toast and sends the logout
 * broadcast through the application object. In every case, including parse failures, the response
 * goes back to the caller unchanged.
 */
package com.calleza.msjz.api;

import android.content.Intent;

import com.calleza.msjz.MyApplication;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    private final static Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        MediaType contentType;
        String bodyString;

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        //缓冲整个响应体，读取副本，不消耗原始响应
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        // Starts at UTF-8, and charset(UTF8) also falls back to UTF-8 when the content type names
        // no charset.
        Charset charset = UTF8;
        contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        // Reading from a clone leaves the buffered bytes in place, so the caller later reads the
        // full body from the same response.
        bodyString = buffer.clone().readString(charset);

        try {
            // A body that is not a JSON object, or that lacks retCode or message, throws
            // JSONException here. The error is printed and skipped, and the response is still
            // returned.
            JSONObject resobj = new JSONObject(bodyString);
            String retCode = resobj.getString("retCode");
            String retMsg = resobj.getString("message");
            //token失效：提示并广播退出登录
            if(retCode.equals("0008")){
                // These steps run for every matching response, so several requests that fail this
                // way each show a toast and send a broadcast.
                ToastUtil.toastLongMessage(retMsg);
                MyApplication.getInstance().sendBroadcast(new Intent("com.selratro.lmjz.service.LOGOUT.RECEIVER"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
