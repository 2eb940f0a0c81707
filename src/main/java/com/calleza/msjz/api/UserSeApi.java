/*
 * Builds a set of Retrofit instances once, when the class is loaded, and hands out service proxies
 * for them through static factory methods. The instances differ by OkHttp client and base URL. Two
 * clients encrypt each request body with an SDKUser key object through SESecurity, wrap the Base64
 * text as {"encData": ...} and add auth, signature and account-id headers. They also decrypt the
 * "encData" field of the response. Two other clients only attach token-based headers, and one adds
 * nothing but logging. Wherever X-APP-SIGN is added, it is a signature over the same AuthHeader
 * text sent as X-APP-AUTH, built by the shared header and signing helpers below.
 */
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

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import io.reactivex.schedulers.Schedulers;

public class UserSeApi {

    /**
     * Each Retrofit field is assigned once in the static initializer; loginRetrofit and mRetrofit
     * share a base URL and differ only in which encrypting client they use.
     */
    private static Retrofit loginRetrofit;
    private static Retrofit mRetrofit;
    private static Retrofit noEncryptRetrofit;
    private static Retrofit noEncryptMallRetrofit;
    private static Retrofit noIMRetrofit;
    private static Retrofit none_builder;
    private static Retrofit retrofit_ops_none;
    private static Retrofit noEncryptAuthRetrofit;
    private static Retrofit manage;


    /**
     * Used both for the rewritten encrypted request body and for every rebuilt response body, so
     * converters downstream see UTF-8 JSON whatever the server declared.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    static {

        // Encrypts the request body with the current user SE (any user SE first) and decrypts the response
        Interceptor loginModeInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The builder is copied from the incoming request so URL and headers carry over;
                // only the method/body pair and the added headers change below.
                Request.Builder requestBuilder = chain.request().newBuilder();
                final Request request = requestBuilder.build();
                String postBodyString = "";
                Buffer dataBuffer = new Buffer();
                // The body is dereferenced without a null check, so every call through this client
                // must carry a request body, and it is buffered fully in memory before encryption.
                request.body().writeTo(dataBuffer);
                byte[] inputData = dataBuffer.readByteArray();
                String encStr = null;
                // With an empty body encStr stays null, and Android's JSONObject.put with a null
                // value removes the key, so the wire body becomes {}. Otherwise the flags give
                // URL-safe, unpadded, single-line Base64: 16 ciphertext bytes become 22 characters
                // instead of the 24 ending in "==" that default flags give.
                if (inputData.length != 0) {
                    // getAnyUserSe takes precedence over getUserSe when present; the account-id
                    // header, the signature and the response decryption repeat this rule, so one
                    // key object serves the whole exchange.
                    if (SDKUser.getAnyUserSe() == null) {
                        encStr = Base64.encodeToString(SESecurity.encryptDataFps(SDKUser.getUserSe(), inputData), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    } else
                        encStr = Base64.encodeToString(SESecurity.encryptDataFps(SDKUser.getAnyUserSe(), inputData), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                }
                JSONObject jsonObject = new JSONObject();
                // The catch only covers JSONObject.put; if it threw, postBodyString would stay
                // empty and an empty body would be sent.
                try {
                    jsonObject.put("encData", encStr);
                    postBodyString = jsonObject.toString();
                } catch (Exception e) {
                }
                Log.i("api_debug", "encStr:" + encStr);
                // The hash is taken over the Base64 text actually sent, not the plaintext, and
                // travels inside the auth header as hashbody.
                String hashCode = HashUtils.getServerHash(encStr);
                Log.i("api_debug", "hashCode:" + hashCode);
                final RequestBody requestBody = RequestBody.create(JSON, postBodyString);
                requestBuilder.method(chain.request().method(), requestBody);
                // One AuthHeader instance feeds both X-APP-AUTH and X-APP-SIGN; a second instance
                // could carry a different DateUtil timestamp, and the signature would then not
                // cover the text sent.
                AuthHeader authHeader = getLoginAuthHeader(hashCode);
                requestBuilder.addHeader("X-APP-AUTH", authHeader.toString());
                requestBuilder.addHeader("X-APP-SIGN", getSignHeadLoginString(authHeader));
                if (SDKUser.getAnyUserSe() != null) {
                    requestBuilder.addHeader("X-APP-ACID", SDKUser.getAnyUserSe().getCurrentId());
                } else
                    requestBuilder.addHeader("X-APP-ACID", SDKUser.getUserSe().getCurrentId());
                // Logged only: this signs a freshly built header with SDKUser.getDevSe(), so the
                // printed value is not the X-APP-SIGN header added above.
                Log.i("api_debug", "X-APP-SIGN:" + getSignHeadStringByDev(getLoginAuthHeader(hashCode)));
                Request afterRequest = requestBuilder.build();
                // Interceptors added after this one, including TokenInterceptor, receive the
                // encrypted request built here.
                Response originalResponse = chain.proceed(afterRequest);
                ResponseBody responseBody = originalResponse.body();
                String decodeData = "";
                // contentLength() is -1 when the length is unknown, so chunked replies also enter
                // this branch; only a declared length of zero skips decryption and keeps the
                // original body.
                if (responseBody.contentLength() != 0) {
                    // string() reads and closes the original body, so a replacement body must be
                    // set on the returned response or later readers would find it consumed.
                    decodeData = responseBody.string();
                    String responseEncData;
                    String realContent = "";
                    // Any failure here, such as a non-JSON body, a missing encData key or a
                    // decryption error, passes the server text through unchanged. Example: a plain
                    // {"code":401} reply has no encData, getString throws, and that same text
                    // reaches the converter.
                    try {
                        JSONObject jsonObjectResponse = new JSONObject(decodeData);
                        responseEncData = jsonObjectResponse.getString("encData");
                        if (SDKUser.getAnyUserSe() == null) {
                            realContent = SESecurity.decodeUserData(SDKUser.getUserSe(), responseEncData);
                        } else
                            realContent = SESecurity.decodeUserData(SDKUser.getAnyUserSe(), responseEncData);
                        responseBody = ResponseBody.create(JSON, realContent);
                    } catch (Exception e) {
                        responseBody = ResponseBody.create(JSON, decodeData);
                    }
                }
                // The rebuilt response keeps the original status and headers and only swaps the
                // body.
                Response.Builder builder = originalResponse.newBuilder();
                builder.body(responseBody);
                return builder.build();
            }
        };

        // Encrypts the request body with the user SE, adds the token and decrypts the response
        Interceptor modeInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Same pipeline as the login interceptor, except that the key always comes from
                // SDKUser.getUserSe() and the stored token is attached.
                Request.Builder requestBuilder = chain.request().newBuilder();
                final Request request = requestBuilder.build();

                /** 此处作请求数据预处理 */
                String postBodyString = "";
                Buffer dataBuffer = new Buffer();
                request.body().writeTo(dataBuffer);
                byte[] inputData = dataBuffer.readByteArray();
                String encStr = null;
                if (inputData.length != 0) {
                    // Logs the request line and headers, not the body, and only when there is a
                    // body to encrypt.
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
                final RequestBody requestBody = RequestBody.create(JSON, postBodyString);
                requestBuilder.method(chain.request().method(), requestBody);
                AuthHeader authHeader = getAuthHeader(hashCode);
                requestBuilder.addHeader("X-APP-AUTH", authHeader.toString());
                requestBuilder.addHeader("X-APP-SIGN", getSignHeadString(authHeader));
                // Added on every call; with no stored token the preference default makes it an
                // empty header value.
                requestBuilder.addHeader("X-APP-TOKEN", PrefsUtils.getString("token", ""));
                // Here the account-id header depends on getUserSe being non-null, whereas the
                // login interceptor adds it from whichever key object it selected.
                if (SDKUser.getUserSe() != null) {
                    requestBuilder.addHeader("X-APP-ACID", SDKUser.getUserSe().getCurrentId());
                }
                // Logs a signature over a second, freshly built header, whose timestamp may differ
                // from the one sent.
                Log.i("api_debug", "X-APP-SIGN:" + getSignHeadString(getAuthHeader(hashCode)));
                Request afterRequest = requestBuilder.build();
                Response originalResponse = chain.proceed(afterRequest);
                ResponseBody responseBody = originalResponse.body();
                String decodeData = "";
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    String responseEncData;
                    String realContent = "";
                    try {
                        JSONObject jsonObjectResponse = new JSONObject(decodeData);
                        responseEncData = jsonObjectResponse.getString("encData");
                        // Decryption uses getUserSe, matching the key that encrypted the request
                        // body.
                        realContent = SESecurity.decodeUserData(SDKUser.getUserSe(), responseEncData);
                        responseBody = ResponseBody.create(JSON, realContent);
                    } catch (Exception e) {

                        responseBody = ResponseBody.create(JSON, decodeData);
                    }
                }
                Response.Builder builder = originalResponse.newBuilder();
                builder.body(responseBody);
                return builder.build();
            }
        };

        // Leaves method and body as they are and only adds headers, and only when a non-empty
        // token is stored; otherwise the request goes out unchanged.
        Interceptor authInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                /** 此处作请求数据预处理 */
                requestBuilder.method(chain.request().method(), chain.request().body());
                requestBuilder.build();

                String token = PrefsUtils.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    // This auth header carries a null hashbody, since the body is not hashed, and
                    // no signature header accompanies it.
                    requestBuilder.addHeader("X-APP-AUTH", getAuthHeader(null).toString());
                    requestBuilder.addHeader("X-Access-Control-T", token);
                }
                Response originalResponse = chain.proceed(requestBuilder.build());
                ResponseBody responseBody = originalResponse.body();
                String decodeData = "";
                // The response text is buffered and rebuilt with the JSON media type, replacing
                // whatever content type the server declared.
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    try {
                        responseBody = ResponseBody.create(JSON, decodeData);
                    } catch (Exception e) {
                        responseBody = ResponseBody.create(JSON, decodeData);
                    }
                }
                Response.Builder builder = originalResponse.newBuilder();
                builder.body(responseBody);
                return builder.build();
            }
        };
        // Same behaviour as the interceptor above but with different header names: the auth header
        // goes in X-APP-AUTHORIZATION and the token in X-APP-TOKEN.
        Interceptor authorizationInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                /** 此处作请求数据预处理 */
                requestBuilder.method(chain.request().method(), chain.request().body());
                requestBuilder.build();

                String token = PrefsUtils.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.addHeader("X-APP-AUTHORIZATION", getAuthHeader(null).toString());
                    requestBuilder.addHeader("X-APP-TOKEN", token);
                }
                Response originalResponse = chain.proceed(requestBuilder.build());
                ResponseBody responseBody = originalResponse.body();
                String decodeData = "";
                if (responseBody.contentLength() != 0) {
                    decodeData = responseBody.string();
                    try {
                        responseBody = ResponseBody.create(JSON, decodeData);
                    } catch (Exception e) {
                        responseBody = ResponseBody.create(JSON, decodeData);
                    }
                }
                Response.Builder builder = originalResponse.newBuilder();
                builder.body(responseBody);
                return builder.build();
            }
        };

        // One logging interceptor at BASIC level is shared by every client; BASIC records request
        // and response lines only, not headers or bodies.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Every client built here uses 60 second connect, read and write timeouts.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. Logging therefore runs before and after encryption, and TokenInterceptor's
        // response passes back through decryption before it reaches Retrofit.
        builder.addInterceptor(logging);
        builder.addInterceptor(loginModeInterceptor);
        builder.addInterceptor(logging);
        builder.addInterceptor(new TokenInterceptor());

        final OkHttpClient loginClient = builder.build();

        OkHttpClient.Builder encryptBuilder = new OkHttpClient.Builder();

        encryptBuilder.connectTimeout(60, TimeUnit.SECONDS);
        encryptBuilder.readTimeout(60, TimeUnit.SECONDS);
        encryptBuilder.writeTimeout(60, TimeUnit.SECONDS);

        encryptBuilder.addInterceptor(logging);
        // The same ordering applies here: TokenInterceptor sits inside the encrypting step, so it
        // handles the encrypted request and the still-encrypted response.
        encryptBuilder.addInterceptor(modeInterceptor);
        encryptBuilder.addInterceptor(new TokenInterceptor());


        final OkHttpClient mClient = encryptBuilder.build();

        OkHttpClient.Builder noEncryptBuilder = new OkHttpClient.Builder();

        noEncryptBuilder.connectTimeout(60, TimeUnit.SECONDS);
        noEncryptBuilder.readTimeout(60, TimeUnit.SECONDS);
        noEncryptBuilder.writeTimeout(60, TimeUnit.SECONDS);

        // Logging only: bodies and headers pass through untouched, and responses are not rebuilt.
        noEncryptBuilder.addInterceptor(logging);

        final OkHttpClient noEncryptClient = noEncryptBuilder.build();

        OkHttpClient.Builder noEncryptAuthBuilder = new OkHttpClient.Builder();

        noEncryptAuthBuilder.connectTimeout(60, TimeUnit.SECONDS);
        noEncryptAuthBuilder.readTimeout(60, TimeUnit.SECONDS);
        noEncryptAuthBuilder.writeTimeout(60, TimeUnit.SECONDS);

        noEncryptAuthBuilder.addInterceptor(logging);
        noEncryptAuthBuilder.addInterceptor(authInterceptor);

        final OkHttpClient noEncryptAuthClient = noEncryptAuthBuilder.build();

        // Configured like the auth client above but built from its own OkHttpClient.Builder, so it
        // gets its own connection pool and dispatcher.
        OkHttpClient.Builder noEncryptMallBuilder = new OkHttpClient.Builder();

        noEncryptMallBuilder.connectTimeout(60, TimeUnit.SECONDS);
        noEncryptMallBuilder.readTimeout(60, TimeUnit.SECONDS);
        noEncryptMallBuilder.writeTimeout(60, TimeUnit.SECONDS);

        noEncryptMallBuilder.addInterceptor(logging);
        noEncryptMallBuilder.addInterceptor(authInterceptor);

        final OkHttpClient noTmallEncryptClient = noEncryptMallBuilder.build();

        OkHttpClient.Builder noEncryptIMBuilder = new OkHttpClient.Builder();

        noEncryptIMBuilder.connectTimeout(60, TimeUnit.SECONDS);
        noEncryptIMBuilder.readTimeout(60, TimeUnit.SECONDS);
        noEncryptIMBuilder.writeTimeout(60, TimeUnit.SECONDS);

        noEncryptIMBuilder.addInterceptor(logging);
        // Uses the header variant with X-APP-AUTHORIZATION and X-APP-TOKEN.
        noEncryptIMBuilder.addInterceptor(authorizationInterceptor);

        final OkHttpClient noIMEncryptClient = noEncryptIMBuilder.build();

        // Each Retrofit parses with Gson and subscribes its Rx calls on the io scheduler, so
        // callers only pick where results are observed. Retrofit rejects a base URL that does not
        // end in a slash, so each value from ServerSetting.url must keep one.
        loginRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://c.service.example/apps/")) // 登录地址:
                .client(loginClient)
                .build();
        // Same base URL as the login instance, but paired with the client that always encrypts
        // with getUserSe and sends the token header.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://c.service.example/apps/"))
                .client(mClient)
                .build();

        // Only the manage instance uses this base URL, paired with the logging-only client.
        String dev_url = ServerSetting.url("https://hw.service.example/");

        manage = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(dev_url)
                .client(noEncryptClient)
                .build();

        // Same base URL as the encrypted instances, but requests and responses pass without
        // encryption or added headers.
        noEncryptRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://c.service.example/apps/"))
                .client(noEncryptClient)
                .build();

        noEncryptAuthRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://c.service.example/apps/"))
                .client(noEncryptAuthClient)
                .build();

        // Paired with the client that adds X-APP-AUTHORIZATION and X-APP-TOKEN when a token is
        // stored.
        noIMRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://legion.service.example/"))
                .client(noIMEncryptClient)
                .build();

        // Uses the token client that adds X-APP-AUTH and X-Access-Control-T.
        noEncryptMallRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://mallwebapp.service.example/"))
                .client(noTmallEncryptClient)
                .build();

        none_builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://api.service.example/"))
                .client(noEncryptClient)
                .build();

        // This base URL ends in a path segment, so relative service paths (no leading slash)
        // resolve beneath it, while paths starting with a slash would replace it.
        retrofit_ops_none = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerSetting.url("https://ops.service.example/ops/"))

                .client(noEncryptClient)
                .build();
    }

    /**
     * Each factory call builds a new proxy with Retrofit.create; the first static access to this
     * class runs the initializer that assigns every instance.
     */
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

    /**
     * Backed by none_builder and the logging-only client.
     */
    public static <T> T appCommonService(Class<T> clz) {
        return none_builder.create(clz);
    }

    public static <T> T opsNoneService(Class<T> clz) {
        return retrofit_ops_none.create(clz);
    }

    /**
     * Backed by the client that adds X-APP-AUTH and X-Access-Control-T when a token is stored.
     */
    public static <T> T noEncryptAuthService(Class<T> clz) {
        return noEncryptAuthRetrofit.create(clz);
    }

    public static <T> T noEncryptMallService(Class<T> clz) {
        return noEncryptMallRetrofit.create(clz);
    }

    public static <T> T appIMService(Class<T> clz) {
        return noIMRetrofit.create(clz);
    }


    /**
     * Each call reads the "useid" preference and getPdaCode() anew and stamps the current time, so
     * two calls can produce different header text. hashBody is null for the unhashed token
     * clients. It calls both setAppid and setAppId, whereas the login variant calls only setAppid.
     */
    public static AuthHeader getAuthHeader(String hashBody) {
        return new AuthHeader()
                .setAppid("APP_ID_PLACEHOLDER")
                .setAppId("APP_ID_PLACEHOLDER")
                .setUserid(PrefsUtils.getString("useid", ""))
                .setPdacode(MyApplication.getInstance().getPdaCode())
                .setAppversion("2.8.0")
                .setTimestamp(DateUtil.getNowTimeZone())
                .setHashbody(hashBody);
    }

    /**
     * Used by the login interceptor; its toString output is both the X-APP-AUTH value and the text
     * that getSignHeadLoginString signs.
     */
    public static AuthHeader getLoginAuthHeader(String hashBody) {
        return new AuthHeader()
                .setAppid("APP_ID_PLACEHOLDER")
                .setUserid(PrefsUtils.getString("useid", ""))
                .setPdacode(MyApplication.getInstance().getPdaCode())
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
        // Chooses the key object by the same rule as the login interceptor, getAnyUserSe before
        // getUserSe, so signing and body encryption use the same one; the argument must be the
        // exact AuthHeader that was sent.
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
        // Signs with getUserSe only; the input must be the same AuthHeader instance whose text was
        // sent as X-APP-AUTH.
        return SESecurity.signData(SDKUser.getUserSe(), requestAuthHeader.toString());
    }

    /**
     * Signs with SDKUser.getDevSe(); in this class its result only feeds a log line.
     */
    private static String getSignHeadStringByDev(AuthHeader requestAuthHeader) {
        return SESecurity.signData(SDKUser.getDevSe(), requestAuthHeader.toString());
    }
}
