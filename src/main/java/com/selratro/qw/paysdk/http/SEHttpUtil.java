package com.selratro.qw.paysdk.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.qw.paysdk.utils.L;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.utils.HashUtils;

import j.a0;
import j.b0;
import j.c0;
import j.d0;
import j.u;
import j.v;
import j.x;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.c_2;

import l.e.d_2;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SEHttpUtil {

    public static Context context;

    public static final v JSON = v.c("application/json; charset=utf-8");

    private static Retrofit retrofit_manage, retrofit_none;
    private static Retrofit retrofit_common;
    private static x clientCommon;
    private static x clientManage;

    public static class OkHttpLogger implements j.h0.a_2.b_2 {
        private static l.e.c_2 logger = d_2.i(SEHttpUtil.class);

        @Override
        public void log(String message) {
            logger.info(message);
        }
    }

    //这里是在拦截器Interceptor中完成对数据的修改等操作.
    private static c0 intercept(u.a_2 chain, String serviceCcksId) throws IOException {
        a0.a_2 builder = chain.request().g();
        a0 oldRequest = builder.b();
        c_2 oldSink = new c_2();
        oldRequest.a().writeTo(oldSink);
        byte[] rawData = oldSink.q();
        L.i("schoolcardsdk", "serviceCcksId:" + serviceCcksId);

        byte[] encData = null;
        String encDataString = null;
        if (rawData.length != 0) {
            encData = SDKInstance.encryptUserHttp(rawData, serviceCcksId);
            if(encData != null) {
                encDataString = Base64.encodeToString(encData, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            }
        }

        String requestDataString = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("encData", encDataString);
            requestDataString = obj.toString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        //计算hash
        String hashString = HashUtils.getServerHash(encDataString);
        b0 newRequest = b0.create(JSON, requestDataString);
        builder.e(chain.request().f(), newRequest);

        //计算签名
        String userAuthString = AuthHeader.getInstance().timeStamp().userCpkId().hashBody(hashString).toString();
        String signString = SDKInstance.signData(userAuthString);
        builder.a("X-APP-AUTHORIZATION", userAuthString);
        builder.a("X-APP-SIGN", signString);
        String token = SharedPreferencesHelper.getValueByKey(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.a("X-APP-TOKEN", token);
        }

        c0 response = chain.a(builder.b());
        //对返回的数据进行解密
        d0 responseBody = response.a();
        if (responseBody.contentLength() != 0) {
            String responseString = responseBody.string();
            try {
                JSONObject obj = new JSONObject(responseString);
                String decString = SDKInstance.decodeUserData(obj.getString("encData"));
                responseBody = d0.create(JSON, decString);
                L.i("schoolcardsdk", "response data:" + decString);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                responseBody = d0.create(JSON, responseString);
            }
        }

        c0.a_2 newBuilder = response.O();
        newBuilder.b(responseBody);
        response = newBuilder.c();
        return response;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        SEHttpUtil.context = context;
    }

    static {

        //通用模块
        u interceptorCommon = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                return SEHttpUtil.intercept(chain, HttpAccessConstant.GetCommonCkeysString());
            }
        };
        //管理模块
        u interceptorFps = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                return SEHttpUtil.intercept(chain, HttpAccessConstant.GetFpsCkeysString());
            }
        };

        j.h0.a_2 logginInterceptor = new j.h0.a_2(new OkHttpLogger());
        //BODY级别日志
        logginInterceptor.c(j.h0.a_2.a_3.BODY);

        x.b_2 commonBuilder = new x.b_2()
                .d(2, TimeUnit.MINUTES)
                .e(2, TimeUnit.MINUTES)
                .f(false)
                .a(logginInterceptor)
                .a(interceptorCommon)
                .a(new TokenInterceptor());

        clientCommon = commonBuilder.b();

        retrofit_common = new Retrofit.Builder()
                .baseUrl("https://api.paysdk.example/ZCAppcommon/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientCommon)
                .build();

        x.b_2 builderManage = new x.b_2()
                .d(2, TimeUnit.MINUTES)
                .e(2, TimeUnit.MINUTES)
                .f(false)
                .a(logginInterceptor)
                .a(interceptorFps)
                .a(new TokenInterceptor());

        clientManage = builderManage.b();

        retrofit_manage = new Retrofit.Builder()
                .baseUrl("https://api.paysdk.example/ZCAppmanage/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientManage)
                .build();

        x.b_2 builderNone = new x.b_2()
                .d(2, TimeUnit.MINUTES)
                .e(2, TimeUnit.MINUTES)
                .f(false)
                .a(logginInterceptor);

        x clientNone = builderNone.b();

        retrofit_none = new Retrofit.Builder()
                .baseUrl("https://api.paysdk.example/ZCAppcommon/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientNone)
                .build();
    }

    public static <T> T getNoneService(final Class<T> service) {
        return retrofit_none.create(service);
    }

    public static x getClientCommon(){
        return clientCommon;
    }

    public static x getClientManage(){
        return clientManage;
    }

    public static <T> T getCommonService(final Class<T> service) {
        return retrofit_common.create(service);
    }

    public static <T> T getManageService(final Class<T> service) {
        return retrofit_manage.create(service);
    }
}
