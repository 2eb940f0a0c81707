package com.calleza.msjz.api;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.headers.AuthHeader;
import com.calleza.msjz.util.DateUtil;
import com.calleza.msjz.util.HashUtils;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SESecurity;
import com.selratro.virtualcard.SDKUser;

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

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserSeApi {

    private static Retrofit loginRetrofit;
    private static Retrofit mRetrofit;
    private static Retrofit noEncryptRetrofit;
    private static Retrofit noEncryptMallRetrofit;
    private static Retrofit noIMRetrofit;
    private static Retrofit none_builder;
    private static Retrofit retrofit_ops_none;
    private static Retrofit noEncryptAuthRetrofit;
    private static Retrofit manage;


    public static final v JSON = v.c("application/json; charset=utf-8");

    static {

        // Encrypts the request body with the current user SE (any user SE first) and decrypts the response
        u loginModeInterceptor = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                a0.a_2 requestBuilder = chain.request().g();
                final a0 request = requestBuilder.b();
                String postBodyString = "";
                c_2 dataBuffer = new c_2();
                request.a().writeTo(dataBuffer);
                byte[] inputData = dataBuffer.q();
                String encStr = null;
                if (inputData.length != 0) {
                    if (SDKUser.getAnyUserSe() == null) {
                        encStr = Base64.encodeToString(SESecurity.encryptDataFps(SDKUser.getUserSe(), inputData), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    } else
                        encStr = Base64.encodeToString(SESecurity.encryptDataFps(SDKUser.getAnyUserSe(), inputData), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("encData", encStr);
                    postBodyString = jsonObject.toString();
                } catch (Exception e) {
                }
                Log.i("api_debug", "encStr:" + encStr);
                String hashCode = HashUtils.getServerHash(encStr);
                Log.i("api_debug", "hashCode:" + hashCode);
                final b0 requestBody = b0.create(JSON, postBodyString);
                requestBuilder.e(chain.request().f(), requestBody);
                AuthHeader authHeader = getLoginAuthHeader(hashCode);
                requestBuilder.a("X-APP-AUTH", authHeader.toString());
                requestBuilder.a("X-APP-SIGN", getSignHeadLoginString(authHeader));
                if (SDKUser.getAnyUserSe() != null) {
                    requestBuilder.a("X-APP-ACID", SDKUser.getAnyUserSe().getCurrentId());
                } else
                    requestBuilder.a("X-APP-ACID", SDKUser.getUserSe().getCurrentId());
                Log.i("api_debug", "X-APP-SIGN:" + getSignHeadStringByDev(getLoginAuthHeader(hashCode)));
                a0 afterRequest = requestBuilder.b();
                c0 originalResponse = chain.a(afterRequest);
                d0 responseBody = originalResponse.a();
                String decodeData = "";
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    String responseEncData;
                    String realContent = "";
                    try {
                        JSONObject jsonObjectResponse = new JSONObject(decodeData);
                        responseEncData = jsonObjectResponse.getString("encData");
                        if (SDKUser.getAnyUserSe() == null) {
                            realContent = SESecurity.decodeUserData(SDKUser.getUserSe(), responseEncData);
                        } else
                            realContent = SESecurity.decodeUserData(SDKUser.getAnyUserSe(), responseEncData);
                        responseBody = d0.create(JSON, realContent);
                    } catch (Exception e) {
                        responseBody = d0.create(JSON, decodeData);
                    }
                }
                c0.a_2 builder = originalResponse.O();
                builder.b(responseBody);
                return builder.c();
            }
        };

        // Encrypts the request body with the user SE, adds the token and decrypts the response
        u modeInterceptor = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                a0.a_2 requestBuilder = chain.request().g();
                final a0 request = requestBuilder.b();

                /** 此处作请求数据预处理 */
                String postBodyString = "";
                c_2 dataBuffer = new c_2();
                request.a().writeTo(dataBuffer);
                byte[] inputData = dataBuffer.q();
                String encStr = null;
                if (inputData.length != 0) {
                    Log.e("加密前", request.toString());
                    encStr = Base64.encodeToString(SESecurity.encryptDataFps(SDKUser.getUserSe(), inputData), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("encData", encStr);
                    postBodyString = jsonObject.toString();
                } catch (Exception e) {
                }
                Log.i("api_debug", "encStr:" + encStr);
                String hashCode = HashUtils.getServerHash(encStr);
                Log.i("api_debug", "hashCode:" + hashCode);
                final b0 requestBody = b0.create(JSON, postBodyString);
                requestBuilder.e(chain.request().f(), requestBody);
                AuthHeader authHeader = getAuthHeader(hashCode);
                requestBuilder.a("X-APP-AUTH", authHeader.toString());
                requestBuilder.a("X-APP-SIGN", getSignHeadString(authHeader));
                requestBuilder.a("X-APP-TOKEN", PrefsUtils.getString("token", ""));
                if (SDKUser.getUserSe() != null) {
                    requestBuilder.a("X-APP-ACID", SDKUser.getUserSe().getCurrentId());
                }
                Log.i("api_debug", "X-APP-SIGN:" + getSignHeadString(getAuthHeader(hashCode)));
                a0 afterRequest = requestBuilder.b();
                c0 originalResponse = chain.a(afterRequest);
                d0 responseBody = originalResponse.a();
                String decodeData = "";
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    String responseEncData;
                    String realContent = "";
                    try {
                        JSONObject jsonObjectResponse = new JSONObject(decodeData);
                        responseEncData = jsonObjectResponse.getString("encData");
                        realContent = SESecurity.decodeUserData(SDKUser.getUserSe(), responseEncData);
                        responseBody = d0.create(JSON, realContent);
                    } catch (Exception e) {

                        responseBody = d0.create(JSON, decodeData);
                    }
                }
                c0.a_2 builder = originalResponse.O();
                builder.b(responseBody);
                return builder.c();
            }
        };

        u authInterceptor = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                a0.a_2 requestBuilder = chain.request().g();
                /** 此处作请求数据预处理 */
                requestBuilder.e(chain.request().f(), chain.request().a());
                requestBuilder.b();

                String token = PrefsUtils.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.a("X-APP-AUTH", getAuthHeader(null).toString());
                    requestBuilder.a("X-Access-Control-T", token);
                }
                c0 originalResponse = chain.a(requestBuilder.b());
                d0 responseBody = originalResponse.a();
                String decodeData = "";
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    try {
                        responseBody = d0.create(JSON, decodeData);
                    } catch (Exception e) {
                        responseBody = d0.create(JSON, decodeData);
                    }
                }
                c0.a_2 builder = originalResponse.O();
                builder.b(responseBody);
                return builder.c();
            }
        };
        u authorizationInterceptor = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                a0.a_2 requestBuilder = chain.request().g();
                /** 此处作请求数据预处理 */
                requestBuilder.e(chain.request().f(), chain.request().a());
                requestBuilder.b();

                String token = PrefsUtils.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.a("X-APP-AUTHORIZATION", getAuthHeader(null).toString());
                    requestBuilder.a("X-APP-TOKEN", token);
                }
                c0 originalResponse = chain.a(requestBuilder.b());
                d0 responseBody = originalResponse.a();
                String decodeData = "";
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    try {
                        responseBody = d0.create(JSON, decodeData);
                    } catch (Exception e) {
                        responseBody = d0.create(JSON, decodeData);
                    }
                }
                c0.a_2 builder = originalResponse.O();
                builder.b(responseBody);
                return builder.c();
            }
        };

        x.b_2 builder = new x.b_2();

        j.h0.a_2 logging = new j.h0.a_2();
        logging.c(j.h0.a_2.a_3.BODY);

        builder.d(60, TimeUnit.SECONDS);
        builder.e(60, TimeUnit.SECONDS);
        builder.g(60, TimeUnit.SECONDS);

        builder.a(logging);
        builder.a(loginModeInterceptor);
        builder.a(logging);
        builder.a(new TokenInterceptor());

        final x loginClient = builder.b();

        x.b_2 encryptBuilder = new x.b_2();

        encryptBuilder.d(60, TimeUnit.SECONDS);
        encryptBuilder.e(60, TimeUnit.SECONDS);
        encryptBuilder.g(60, TimeUnit.SECONDS);

        encryptBuilder.a(logging);
        encryptBuilder.a(modeInterceptor);
        encryptBuilder.a(new TokenInterceptor());


        final x mClient = encryptBuilder.b();

        x.b_2 noEncryptBuilder = new x.b_2();

        noEncryptBuilder.d(60, TimeUnit.SECONDS);
        noEncryptBuilder.e(60, TimeUnit.SECONDS);
        noEncryptBuilder.g(60, TimeUnit.SECONDS);

        noEncryptBuilder.a(logging);

        final x noEncryptClient = noEncryptBuilder.b();

        x.b_2 noEncryptAuthBuilder = new x.b_2();

        noEncryptAuthBuilder.d(60, TimeUnit.SECONDS);
        noEncryptAuthBuilder.e(60, TimeUnit.SECONDS);
        noEncryptAuthBuilder.g(60, TimeUnit.SECONDS);

        noEncryptAuthBuilder.a(logging);
        noEncryptAuthBuilder.a(authInterceptor);

        final x noEncryptAuthClient = noEncryptAuthBuilder.b();

        x.b_2 noEncryptMallBuilder = new x.b_2();

        noEncryptMallBuilder.d(60, TimeUnit.SECONDS);
        noEncryptMallBuilder.e(60, TimeUnit.SECONDS);
        noEncryptMallBuilder.g(60, TimeUnit.SECONDS);

        noEncryptMallBuilder.a(logging);
        noEncryptMallBuilder.a(authInterceptor);

        final x noTmallEncryptClient = noEncryptMallBuilder.b();

        x.b_2 noEncryptIMBuilder = new x.b_2();

        noEncryptIMBuilder.d(60, TimeUnit.SECONDS);
        noEncryptIMBuilder.e(60, TimeUnit.SECONDS);
        noEncryptIMBuilder.g(60, TimeUnit.SECONDS);

        noEncryptIMBuilder.a(logging);
        noEncryptIMBuilder.a(authorizationInterceptor);

        final x noIMEncryptClient = noEncryptIMBuilder.b();

        loginRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://c.service.example/apps/") // 登录地址:
                .client(loginClient)
                .build();
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://c.service.example/apps/")
                .client(mClient)
                .build();

        String dev_url = "https://hw.service.example/";

        manage = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl(dev_url)
                .client(noEncryptClient)
                .build();

        noEncryptRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://c.service.example/apps/")
                .client(noEncryptClient)
                .build();

        noEncryptAuthRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://c.service.example/apps/")
                .client(noEncryptAuthClient)
                .build();

        noIMRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://legion.service.example/")
                .client(noIMEncryptClient)
                .build();

        noEncryptMallRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://mallwebapp.service.example/")
                .client(noTmallEncryptClient)
                .build();

        none_builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://api.service.example/")
                .client(noEncryptClient)
                .build();

        retrofit_ops_none = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(e.a.f0.a_2.b()))
                .baseUrl("https://ops.service.example/ops/")

                .client(noEncryptClient)
                .build();
    }

    public static <T> T loginService(Class<T> clz) {
        return loginRetrofit.create(clz);
    }

    public static <T> T manageService(Class<T> clz) {
        return manage.create(clz);
    }

    public static <T> T mService(Class<T> clz) {
        return mRetrofit.create(clz);
    }

    public static <T> T noEncryptService(Class<T> clz) {
        return noEncryptRetrofit.create(clz);
    }

    public static <T> T appCommonService(Class<T> clz) {
        return none_builder.create(clz);
    }

    public static <T> T opsNoneService(Class<T> clz) {
        return retrofit_ops_none.create(clz);
    }

    public static <T> T noEncryptAuthService(Class<T> clz) {
        return noEncryptAuthRetrofit.create(clz);
    }

    public static <T> T noEncryptMallService(Class<T> clz) {
        return noEncryptMallRetrofit.create(clz);
    }

    public static <T> T appIMService(Class<T> clz) {
        return noIMRetrofit.create(clz);
    }


    public static AuthHeader getAuthHeader(String hashBody) {
        return new AuthHeader()
                .setAppid("APP_ID_PLACEHOLDER")
                .setAppId("APP_ID_PLACEHOLDER")
                .setUserid(PrefsUtils.getString("useid", ""))
                .setPdacode(MyApplication.b().a())
                .setAppversion("2.8.0")
                .setTimestamp(DateUtil.getNowTimeZone())
                .setHashbody(hashBody);
    }

    public static AuthHeader getLoginAuthHeader(String hashBody) {
        return new AuthHeader()
                .setAppid("APP_ID_PLACEHOLDER")
                .setUserid(PrefsUtils.getString("useid", ""))
                .setPdacode(MyApplication.b().a())
                .setAppversion("2.8.0")
                .setTimestamp(DateUtil.getNowTimeZone())
                .setHashbody(hashBody);
    }

    /**
     * 进行头部签名
     *
     * @param requestAuthHeader 请求头部
     * @return 头部签名数据
     */
    private static String getSignHeadLoginString(AuthHeader requestAuthHeader) {
        if (SDKUser.getAnyUserSe() == null) {
            return SESecurity.signData(SDKUser.getUserSe(), requestAuthHeader.toString());
        } else
            return SESecurity.signData(SDKUser.getAnyUserSe(), requestAuthHeader.toString());
    }

    /**
     * 进行头部签名
     *
     * @param requestAuthHeader 请求头部
     * @return 头部签名数据
     */
    private static String getSignHeadString(AuthHeader requestAuthHeader) {
        return SESecurity.signData(SDKUser.getUserSe(), requestAuthHeader.toString());
    }

    private static String getSignHeadStringByDev(AuthHeader requestAuthHeader) {
        return SESecurity.signData(SDKUser.getDevSe(), requestAuthHeader.toString());
    }
}
