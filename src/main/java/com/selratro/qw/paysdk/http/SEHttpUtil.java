/*
 * Builds the Retrofit services and their OkHttp clients once, in a static initializer. The common
 * and manage clients wrap each request in an encrypt, sign and decrypt step. A request passes
 * through logging, then TokenInterceptor, then the private intercept method. That method replaces
 * the body with encrypted JSON, adds signed auth headers and the saved token, and decrypts the
 * reply before handing it back up the chain. setContext must be called before the first request on
 * those clients, because the token lookup reads the static context.
 */
package com.selratro.qw.paysdk.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.qw.paysdk.utils.L;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.http.ServerSetting;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import org.slf4j.LoggerFactory;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SEHttpUtil {

    /**
     * Read by every encrypted request for the token lookup; set through the instance method
     * setContext, which writes this static field.
     */
    public static Context context;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static Retrofit retrofit_manage, retrofit_none;
    private static Retrofit retrofit_common;
    private static OkHttpClient clientCommon;
    private static OkHttpClient clientManage;

    public static class OkHttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
        private static org.slf4j.Logger logger = LoggerFactory.getLogger(SEHttpUtil.class);

        @Override
        public void log(String message) {
            logger.info(message);
        }
    }

    //这里是在拦截器Interceptor中完成对数据的修改等操作.
    private static Response intercept(Interceptor.Chain chain, String serviceCcksId) throws IOException {
        // Copies the outgoing body into a buffer to get its raw bytes; body() is read directly, so
        // the request has to carry a body.
        Request.Builder builder = chain.request().newBuilder();
        Request oldRequest = builder.build();
        Buffer oldSink = new Buffer();
        oldRequest.body().writeTo(oldSink);
        byte[] rawData = oldSink.readByteArray();
        L.i("schoolcardsdk", "serviceCcksId:" + serviceCcksId);

        byte[] encData = null;
        String encDataString = null;
        // An empty body skips encryption, and so does a null result from encryptUserHttp; in both
        // cases encDataString stays null.
        if (rawData.length != 0) {
            encData = SDKInstance.encryptUserHttp(rawData, serviceCcksId);
            if(encData != null) {
                // Uses the URL-safe alphabet with no line breaks and no trailing '=', so 5
                // encrypted bytes become 7 characters instead of 8.
                encDataString = Base64.encodeToString(encData, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            }
        }

        String requestDataString = "";
        try {
            JSONObject obj = new JSONObject();
            // org.json removes a key whose value is null, so a body that was empty or not
            // encrypted is sent as {}; otherwise the body is a single encData field.
            obj.put("encData", encDataString);
            requestDataString = obj.toString();
        } catch (Exception e) {
            // A failure here does not stop the request; the body then stays an empty string.
            Log.getStackTraceString(e);
        }

        //计算hash
        String hashString = HashUtils.getServerHash(encDataString);
        // hashString was taken over the Base64 encData text, not the raw bytes or the JSON
        // wrapper.
        RequestBody newRequest = RequestBody.create(JSON, requestDataString);
        // Keeps the original HTTP method and swaps in the wrapped body.
        builder.method(chain.request().method(), newRequest);

        //计算签名
        String userAuthString = AuthHeader.getInstance().timeStamp().userCpkId().hashBody(hashString).toString();
        // The shared AuthHeader is refreshed in order (new timestamp, current cpkid, body hash)
        // before its string form is taken, and that same string is signed and sent in
        // X-APP-AUTHORIZATION, so the header and the signature match.
        String signString = SDKInstance.signData(userAuthString);
        builder.header("X-APP-AUTHORIZATION", userAuthString);
        builder.header("X-APP-SIGN", signString);
        // The token comes from SharedPreferences through the static context; an empty value means
        // no X-APP-TOKEN header is sent.
        String token = SharedPreferencesHelper.getValueByKey(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("X-APP-TOKEN", token);
        }

        Response response = chain.proceed(builder.build());
        //对返回的数据进行解密
        ResponseBody responseBody = response.body();
        // contentLength is -1 when the length is unknown, so only a known-empty body skips
        // decryption; string() consumes the body, which is why a new body is built from the text.
        if (responseBody.contentLength() != 0) {
            String responseString = responseBody.string();
            try {
                JSONObject obj = new JSONObject(responseString);
                // Expects a JSON object with an encData field; non-JSON text or a missing field
                // throws, and the catch passes the raw text on unchanged.
                String decString = SDKInstance.decodeUserData(obj.getString("encData"));
                responseBody = ResponseBody.create(JSON, decString);
                L.i("schoolcardsdk", "response data:" + decString);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                responseBody = ResponseBody.create(JSON, responseString);
            }
        }

        Response.Builder newBuilder = response.newBuilder();
        newBuilder.body(responseBody);
        response = newBuilder.build();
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
        Interceptor interceptorCommon = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return SEHttpUtil.intercept(chain, HttpAccessConstant.GetCommonCkeysString());
            }
        };
        //管理模块
        Interceptor interceptorFps = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return SEHttpUtil.intercept(chain, HttpAccessConstant.GetFpsCkeysString());
            }
        };

        // One logging interceptor is shared by all three clients; BASIC logs only the request and
        // response lines, not headers or bodies.
        okhttp3.logging.HttpLoggingInterceptor logginInterceptor = new okhttp3.logging.HttpLoggingInterceptor(new OkHttpLogger());
        //BASIC级别日志
        logginInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order added on the way out and in reverse on the way back. The
        // encrypting interceptor is added last, so it is innermost, and TokenInterceptor receives
        // the already decrypted reply.
        OkHttpClient.Builder commonBuilder = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(logginInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(interceptorCommon);

        clientCommon = commonBuilder.build();

        // Common services use the ZCAppcommon base and the common key; the base URL passes through
        // ServerSetting.url first.
        retrofit_common = new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://api.paysdk.example/ZCAppcommon/app/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientCommon)
                .build();

        OkHttpClient.Builder builderManage = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(logginInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(interceptorFps);

        clientManage = builderManage.build();

        // Manage services use the ZCAppmanage base and differ from common only in the key id given
        // to the interceptor.
        retrofit_manage = new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://api.paysdk.example/ZCAppmanage/app/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientManage)
                .build();

        // No token check and no encryption: requests go out as written, sharing only logging and
        // timeouts with the other clients.
        OkHttpClient.Builder builderNone = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(logginInterceptor);

        OkHttpClient clientNone = builderNone.build();

        // Uses the same base as the common client, so the same relative paths can be called
        // without the encryption wrapper.
        retrofit_none = new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://api.paysdk.example/ZCAppcommon/app/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientNone)
                .build();
    }

    /**
     * Each call builds a Retrofit proxy for the interface on the unencrypted client.
     */
    public static <T> T getNoneService(final Class<T> service) {
        return retrofit_none.create(service);
    }

    /**
     * Exposes the configured client so callers can reuse its interceptors outside Retrofit.
     */
    public static OkHttpClient getClientCommon(){
        return clientCommon;
    }

    public static OkHttpClient getClientManage(){
        return clientManage;
    }

    public static <T> T getCommonService(final Class<T> service) {
        return retrofit_common.create(service);
    }

    public static <T> T getManageService(final Class<T> service) {
        return retrofit_manage.create(service);
    }
}
