/*
 * Retrofit interface for account calls: latest version, password and SMS login, SMS code request
 * and check, user existence check, password reset, registration, WeChat sign-up, profile update
 * and scan count. Each call is a POST with a JSONObject body, the kind built by JSONParams, and
 * returns an RxJava Observable that sends nothing until subscribed.
 */
package com.calleza.msjz.api;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.api.response.CheckExistResponse;
import com.calleza.msjz.api.response.CheckSmsCodeResponse;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.api.response.ScanResponse;
import com.calleza.msjz.api.response.VersionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApiService {

    /**
     * The single shared instance, built from the login client setup in UserSeApi when the
     * interface is first initialized.
     */
    LoginApiService INSTANCE = UserSeApi.loginService(LoginApiService.class);

    //app版本信息
    @POST("app/newest/version")
    Observable<VersionResponse> appLastVersion(@Body JSONObject json);

    //新版的登录
    @POST("user/newLogin")
    Observable<LoginResponse> userLogin(@Body JSONObject json);

    //忘记密码--获取短信验证码
    @POST("user/get/message")
    Observable<CommonResponse> requestSmsCode(@Body JSONObject json);

    //忘记密码--检验验证码
    @POST("user/check/message")
    Observable<CheckSmsCodeResponse> checkSmsCode(@Body JSONObject json);

    //忘记密码--检查手机号
    @POST("user/userIsExist")
    Observable<CheckExistResponse> userCheck(@Body JSONObject json);

    //验证码登录
    @POST("user/sms/login")
    Observable<LoginResponse> userSmSLogin(@Body JSONObject json);

    //忘记密码--重置密码
    @POST("user/resetLoginPwd")
    Observable<LoginResponse> resetPasswd(@Body JSONObject json);

    //用户注册
    @POST("user/register")
    Observable<LoginResponse> userSignUp(@Body JSONObject json);

    //wx注册
    @POST("wxusersignup.do")
    Observable<Response> wxUserSignUp(@Body JSONObject json);

    //用户信息完善
    @POST("user/update/info")
    Observable<CommonResponse> userUpdate(@Body JSONObject json);

    //用户扫码统计
    @POST("code/times/scanned")
    Observable<ScanResponse> userScanSum(@Body JSONObject json);
}
