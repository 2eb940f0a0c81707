/*
 * Retrofit service for device registration, user registration and login, phone auth, device
 * queries and disabling, and security-domain reset. Three shared proxies of this one interface are
 * built from different HttpUtil factories, and the caller picks the instance that fits the call.
 * Every method POSTs to a fixed path and returns an RxJava Observable that sends the request when
 * subscribed.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.UserInfo;
import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.AppRegistRequest;
import com.selratro.virtualcard.http.request.ApplyAnySeRequest;
import com.selratro.virtualcard.http.request.AuthRequest;
import com.selratro.virtualcard.http.request.ChangeDeviceRequest;
import com.selratro.virtualcard.http.request.DisableDeviceRequest;
import com.selratro.virtualcard.http.request.GetServerCcksIdRequest;
import com.selratro.virtualcard.http.request.LoginRequest;
import com.selratro.virtualcard.http.response.AppRegistResponse;
import com.selratro.virtualcard.http.response.CommonResponse;
import com.selratro.virtualcard.http.response.GetServerCcksIdResponse;
import com.selratro.virtualcard.http.response.LoginResponse;
import com.selratro.virtualcard.http.response.QueryDeviceInfoResponse;
import com.selratro.virtualcard.http.response.UserRegistResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户接口
 */

public interface IUserService {
    /**
     * All three constants are created together when the interface first initializes, so each
     * factory runs once no matter which instance is used. What each factory sets up is defined in
     * HttpUtil.
     */
    public static final IUserService  NOHEAD_INSTANCE = HttpUtil.commonService(IUserService.class);
    public static final IUserService  INSTANCE = HttpUtil.HeadService(IUserService.class);
    public static final IUserService  USER_INSTANCE = HttpUtil.UserService(IUserService.class);
    /**
     * 应用注册请求
     * @param request 请求体
     */
    @POST("tsm/sdk/device/registDeviceInfo")
    Observable<AppRegistResponse> appRegist(@Body AppRegistRequest request);

    /**
     * 新增用户信息
     * @param request 请求体
     */
    @POST("tsm/sdk/user/registUserInfo")
    Observable<UserRegistResponse> userRegist(@Body UserInfo request);

    /**
     * 获取ServerCcksId
     * @param request 请求体
     */
    @POST("tsm/sdk/server/getServerCcksId")
    Observable<GetServerCcksIdResponse> getServerCcksId(@Body GetServerCcksIdRequest request);

    /**
     * 手机认证
     * @param request 请求体
     */
    @POST("tsm/sdk/user/phone/auth")
    Observable<CommonResponse> auth(@Body AuthRequest request);


    /**
     * 更新用户注册信息
     * @param request 请求体
     */
    @POST("tsm/sdk/user/updateUserInfo")
    Observable<CommonResponse> updateUserInfo(@Body UserInfo request);

    /**
     * 查询设备信息
     */
    @POST("tsm/sdk/user/deviceInfo/query")
    Observable<QueryDeviceInfoResponse> queryDeviceInfo();

    /**
     * 重置安全域接口
     * @param request 请求体
     */
    @POST("tsm/sdk/other/apply/anySe")
    Observable<UserRegistResponse> applyAnySe(@Body ApplyAnySeRequest request);


    /**
     * 新设备登录
     * @param request 请求体
     */
    @POST("tsm/sdk/user/newDeviceLogin")
    Observable<UserRegistResponse> changeDevice(@Body ChangeDeviceRequest request);

    /**
     * 禁用设备
     * @param request 请求体
     */
    @POST("tsm/sdk/user/deviceInfo/disabled")
    Observable<CommonResponse> disableDevice(@Body DisableDeviceRequest request);

    /**
     * 用户登录
     * @param request 请求体
     */
    @POST("tsm/sdk/user/login")
    Observable<LoginResponse> login(@Body LoginRequest request);
}
