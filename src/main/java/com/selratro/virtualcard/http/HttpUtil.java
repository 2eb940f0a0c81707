/*
 * Builds the HTTP clients for the SDK's server calls as four Retrofit builders that share Gson
 * conversion and an RxJava2 adapter on the io scheduler but differ in one OkHttp interceptor. The
 * head client encrypts each request body, wraps it as an encData JSON field, adds
 * X-APP-AUTHORIZATION and X-APP-SIGN headers and decrypts the reply's encData; the user client
 * does the same through SDKUser helpers; the common client only unwraps encData from replies; the
 * none client only logs. Header building changes the shared AuthHeader singleton, so it runs under
 * a lock on HttpUtil.class.
 */
package com.selratro.virtualcard.http;

import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http调用工具类
 */

public class HttpUtil {
	
	// 成功代码
	public static final String SUCCESS = "0000";
	
	// postjson方式请求
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	
	// 添加有PK的http请求头
	private static Interceptor headInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			// The stored ccks id is read from shared preferences on every request, so a newly
			// saved id takes effect without rebuilding the client.
			return HttpUtil.intercept(chain, SDKUser.getUserSe(), SharedPreferenceUtils.getServiceUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
		}
	};

	private static Interceptor userInterceptor = new Interceptor() {

		@Override
		public Response intercept(Chain chain) throws IOException {
			// Same request and reply flow as intercept(Chain, SE, String), except that the body
			// goes through SDKUser.encryptDevHttp with the device ccks id, cpkid comes from the
			// dev SE, signing uses SDKUser.signData and the reply's encData goes through
			// SDKUser.decodeData.
			Request request = chain.request();
			Request.Builder builder = request.newBuilder();
			Request builderRequest = builder.build();
			String hashCode;
			String encStr;
			Buffer buffer = new Buffer();
			builderRequest.body().writeTo(buffer);
			byte[] bodyBytes = buffer.readByteArray();
			String userServerCcksId = SharedPreferenceUtils.getServiceDevCcksIdFromSp(ParamsUtils.getInstance()
					.getContext());
			if (bodyBytes.length != 0) {
				// 加密
				byte[] encDatas = SDKUser.encryptDevHttp(bodyBytes,userServerCcksId);
				encStr = Base64.encodeToString(encDatas, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
			} else {
				encStr = null;
			}

			// 构建新的请求包装类
			String json_enc = "";
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("encData", encStr);
				json_enc = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.i("virtualcard", "bodyLength:" + bodyBytes.length);
			Log.i("virtualcard", "encStr:" + encStr);
			hashCode = HashUtils.getServerHash(encStr);
			Log.i("virtualcard", "hashCode:" + hashCode);
			RequestBody requestBody = RequestBody.create(JSON, json_enc);
			builder.method(chain.request().method(), requestBody);
			synchronized (HttpUtil.class) {
				AuthHeader authHeader = getUserAuthHead(hashCode);
				String sign = getUserSignHeadString(authHeader);
				builder.header("X-APP-AUTHORIZATION", authHeader.toString());
				builder.header("X-APP-SIGN", sign);
				Log.i("virtualcard", "auth:"+authHeader.toString());
				Log.i("virtualcard", "sign:"+sign);
			}
			Response response = chain.proceed(builder.build());
			ResponseBody responseBody = response.body();
			Response.Builder repBodyBuilder = response.newBuilder();

			long resLength = responseBody.contentLength();
			String decodeStr;
			if (resLength != 0) {
				String str = responseBody.string();
				try {
					JSONObject jsonObject = new JSONObject(str);
					decodeStr = jsonObject.getString("encData");
					decodeStr = SDKUser.decodeData(decodeStr);
					responseBody = ResponseBody.create(JSON, decodeStr);
				} catch (Exception e) {
					Log.getStackTraceString(e);
					responseBody = ResponseBody.create(JSON, str);
				}
			}
			repBodyBuilder.body(responseBody);
			return repBodyBuilder.build();
		}
	};

	// 未添加PK的http请求头
	private static Interceptor commonInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			// The request is sent unchanged and only the reply is touched: the value of its
			// encData field becomes the new body exactly as received, with no decryption step, and
			// a reply that is not JSON or lacks encData is passed on as the original text.
			Request request = chain.request();
			Response response = chain.proceed(request);
			ResponseBody responseBody = response.body();
			Response.Builder repBodyBuilder = response.newBuilder();

			long resLength = responseBody.contentLength();
			String decodeStr;
			if (resLength != 0) {
				String str = responseBody.string();
				try {
					JSONObject jsonObject = new JSONObject(str);
					decodeStr = jsonObject.getString("encData");
					responseBody = ResponseBody.create(JSON, decodeStr);
				} catch (Exception e) {
					Log.getStackTraceString(e);
					responseBody = ResponseBody.create(JSON, str);
				}
			}
			repBodyBuilder.body(responseBody);
			return repBodyBuilder.build();
		}
	};

	// 添加anyUser的http请求头
	private static Interceptor anyUseInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			// Same flow as headInterceptor, but with the any-user SE and the any-user ccks id from
			// shared preferences.
			return HttpUtil.intercept(chain, SDKUser.getAnyUserSe(), SharedPreferenceUtils.getServiceAnyUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
		}
	};

	/**
	 * Shared flow for the SE-based clients: the body bytes go through certSe.encData with
	 * userCcksId, CKEYS80 and AES_192_CBC, are Base64-encoded, wrapped in a JSON object, hashed
	 * and signed into headers, then sent, and the reply's encData is Base64-decoded and passed to
	 * certSe.decData. A SecurityLibExecption while encrypting is rethrown as IOException, so
	 * OkHttp reports it as a failed call.
	 */
	private static Response intercept(Interceptor.Chain chain, SE certSe, String userCcksId) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder();
		Request builderRequest = builder.build();
		String hashCode;
		String encStr;
		Buffer buffer = new Buffer();
		// Assumes the request has a body, since body() is written out with no null check.
		builderRequest.body().writeTo(buffer);
		byte[] bodyBytes = buffer.readByteArray();
		if (bodyBytes.length != 0) {
			// 加密
			try {
				// URL_SAFE, NO_WRAP and NO_PADDING give a single line that uses - and _ and has no
				// trailing =; for example, 16 bytes become 22 characters instead of the padded 24.
				encStr = Base64.encodeToString(certSe.encData(0,bodyBytes, userCcksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC),Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
			} catch (SecurityLibExecption e) {
				throw new IOException(e);
			}
		} else {
			// With an empty body encStr stays null, and org.json's put drops a key whose value is
			// null, so the body sent is just {}.
			encStr = null;
		}

		// 构建新的请求包装类
		String json_enc = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("encData", encStr);
			json_enc = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("virtualcard", "encStr:" + encStr);
		// The hash is taken over the Base64 text that goes out, not over the plain body bytes.
		hashCode = HashUtils.getServerHash(encStr);
		Log.i("virtualcard", "hashCode:" + hashCode);
		RequestBody requestBody = RequestBody.create(JSON, json_enc);
		builder.method(chain.request().method(), requestBody);
		// AuthHeader is a single shared object, so filling its per-request fields, turning it into
		// a string and signing that string must happen without another request overwriting it in
		// between; each interceptor here locks on HttpUtil.class for that.
		synchronized (HttpUtil.class) {
			AuthHeader authHeader = getAuthHead(hashCode);
			String sign = getSignHeadString(authHeader);
			builder.header("X-APP-AUTHORIZATION", authHeader.toString());
			builder.header("X-APP-SIGN", sign);
			Log.i("virtualcard", "auth:"+authHeader.toString());
			Log.i("virtualcard", "sign:"+sign);
		}
		Response response = chain.proceed(builder.build());
		ResponseBody responseBody = response.body();
		Response.Builder repBodyBuilder = response.newBuilder();

		long resLength = responseBody.contentLength();
		String decodeStr;
		// contentLength() returns -1 when the length is unknown, as with chunked replies, and -1
		// still passes this test, so only a declared empty body skips decoding.
		if (resLength != 0) {
			// string() consumes the original body, so each path below attaches a new ResponseBody;
			// if parsing, the encData lookup or decryption throws, the raw text is passed on
			// instead of failing the call.
			String str = responseBody.string();
			try {
				JSONObject jsonObject = new JSONObject(str);
				decodeStr = jsonObject.getString("encData");
				byte[] decList = certSe.decData(0,Base64.decode(decodeStr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
				decodeStr = new String(decList);
				responseBody = ResponseBody.create(JSON, decodeStr);
			} catch (Exception e) {
				Log.getStackTraceString(e);
				responseBody = ResponseBody.create(JSON, str);
			}
		}
		repBodyBuilder.body(responseBody);
		return repBodyBuilder.build();
	}

	private static Retrofit.Builder retrofit_head;

	private static Retrofit.Builder retrofit_common;

	private static Retrofit.Builder retrofit_user;

	private static Retrofit.Builder retrofit_none;

	private static OkHttpClient headClient;

	private static OkHttpClient commonClient;

	private static OkHttpClient userClient;

	private static OkHttpClient noneClient;

	static {

		// On the head, common and user clients the logger is a network interceptor, so it runs
		// after the application interceptor and logs the encrypted request and the reply before it
		// is decoded; Level.BODY logs headers and full bodies.
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new OkHttpLogger());
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// OkHttpLogger()为自定义输出日志,如不要自定义日志,可去掉

		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(60, TimeUnit.SECONDS);
		builder.readTimeout(60, TimeUnit.SECONDS);
		builder.writeTimeout(60, TimeUnit.SECONDS);
		builder.addNetworkInterceptor(loggingInterceptor);
		builder.addInterceptor(headInterceptor);
		headClient = builder.build();

		retrofit_head = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.baseUrl(ServerSetting.url("https://api.cardservice.example/"))
				.client(headClient);

		// 另一个实现
		builder = new OkHttpClient.Builder();
		builder.connectTimeout(60, TimeUnit.SECONDS);
		builder.readTimeout(60, TimeUnit.SECONDS);
		builder.writeTimeout(60, TimeUnit.SECONDS);
		builder.addNetworkInterceptor(loggingInterceptor);
		builder.addInterceptor(commonInterceptor);
		commonClient = builder.build();

		retrofit_common = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.baseUrl(ServerSetting.url("https://api.cardservice.example/"))
				.client(commonClient);

		// 用户的实现
		builder = new OkHttpClient.Builder();
		builder.connectTimeout(60, TimeUnit.SECONDS);
		builder.readTimeout(60, TimeUnit.SECONDS);
		builder.writeTimeout(60, TimeUnit.SECONDS);
		builder.addNetworkInterceptor(loggingInterceptor);
		builder.addInterceptor(userInterceptor);
		userClient = builder.build();

		retrofit_user = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.baseUrl(ServerSetting.url("https://api.cardservice.example/"))
				.client(userClient);

		// 无请求头的请求
		builder = new OkHttpClient.Builder();
		builder.connectTimeout(60, TimeUnit.SECONDS);
		builder.readTimeout(60, TimeUnit.SECONDS);
		builder.writeTimeout(60, TimeUnit.SECONDS);
		// Here logging is an application interceptor and the only one on this client, so requests
		// and replies pass through unchanged.
		builder.addInterceptor(loggingInterceptor);
		noneClient = builder.build();

		retrofit_none = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.baseUrl(ServerSetting.url("https://api.cardservice.example/"))
				.client(noneClient);
	}

	/**
	 * 生成匿名用户服务创建类
	 */
	public static <T> T NoneService(Class<T> interfaceAPI) {
		// Each call builds a new Retrofit from the stored builder, so a service created after
		// changeApiBaseUrl uses the new base URL while services created earlier keep the old one.
		return retrofit_none.build().create(interfaceAPI);
	}

	/**
	 * 生成有PK的请求服务
	 */
	public static <T> T HeadService(Class<T> interfaceAPI) {
		return retrofit_head.build().create(interfaceAPI);
	}

	/**
	 * 生成未添加PK的请求服务
	 */
	public static <T> T commonService(Class<T> interfaceAPI) {
		return retrofit_common.build().create(interfaceAPI);
	}

	/**
	 * 生成有user的请求服务
	 */
	public static <T> T UserService(Class<T> interfaceAPI) {
		return retrofit_user.build().create(interfaceAPI);
	}

	// 自定义OkHttp日志打印
	public static class OkHttpLogger implements HttpLoggingInterceptor.Logger {
		private static Logger logger = LoggerFactory.getLogger(HttpUtil.class);

		@Override
		public void log(String message) {
			// Sends each OkHttp log line to SLF4J at info level under the HttpUtil logger name.
			logger.info(message);
		}
	}

	/**
	 * 支持修改请求地址基地址
	 */
	public static void changeApiBaseUrl(String baseUrl) {
		// Replaces all four builders with the given base URL but reuses the existing OkHttpClients
		// and their interceptors; Retrofit rejects a base URL whose path does not end in /.
		retrofit_none = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(GsonConverterFactory.create())
				.client(noneClient);


		retrofit_common = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(GsonConverterFactory.create())
				.client(commonClient);

		retrofit_head = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(GsonConverterFactory.create())
				.client(headClient);

		retrofit_user = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.client(userClient);
	}

	/**
	 * 获取请求头
	 */
	private static AuthHeader getAuthHead(String hashCode) {
		// cpkid comes from SDKUser.getUserSe() even when the any-user SE encrypted the body, and
		// is an empty string if that SE is null; the timestamp is the current time in milliseconds
		// as a decimal string.
		String nowtimeMillis = System.currentTimeMillis() + "";
		String cpkid = "";
		SE se = SDKUser.getUserSe();
		if (se != null) {
			cpkid = se.getCurrentId();
		}
		AuthHeader authHeader = AuthHeader.getInstance();
		authHeader.setCpkid(cpkid);
		authHeader.setTimestamp(nowtimeMillis);
		authHeader.setHash_body(hashCode);
		return authHeader;
	}

	/**
	 * 获取用户的请求头
	 */
	private static AuthHeader getUserAuthHead(String hashCode) {
		// Same as getAuthHead, except that cpkid comes from the dev SE.
		String nowtimeMillis = System.currentTimeMillis() + "";
		String cpkid = "";
		SE se = SDKUser.getDevSe();
		if (se != null) {
			cpkid = se.getCurrentId();
		}
		AuthHeader authHeader = AuthHeader.getInstance();
		authHeader.setCpkid(cpkid);
		authHeader.setTimestamp(nowtimeMillis);
		authHeader.setHash_body(hashCode);
		return authHeader;
	}

	private static String getHash(Request request) throws IOException {
		Buffer buffer = new Buffer();
		request.body().writeTo(buffer);
		byte[] requestBytes = buffer.readByteArray();

		byte[] hashBytes;
		try {
			hashBytes = MessageDigest.getInstance("SHA-256").digest(requestBytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			hashBytes = null;
		}

		return hashBytes != null ? Base64.encodeToString(hashBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) : null;
	}

	/**
	 * The head path signs the header's string form with SDKUser.signUserData, while
	 * getUserSignHeadString, used by the user client, calls SDKUser.signData.
	 */
	private static String getSignHeadString(AuthHeader header) {
		String str = SDKUser.signUserData(header.toString());
		return str;
	}

	private static String getUserSignHeadString(AuthHeader header) {
		String str = SDKUser.signData(header.toString());
		return str;
	}

}
