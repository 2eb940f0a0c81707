/*
 * Declares the user account endpoints as Retrofit POST calls whose Observables run the request
 * when subscribed. They fetch user info, register and log in, and set or validate the payment
 * password.
 */
package com.selratro.qw.paysdk.http.service;

import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.request.paypwd.SetPayPwdRequest;
import com.selratro.qw.paysdk.http.request.user.ServiceRegisterRequest;
import com.selratro.qw.paysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.paysdk.http.response.user.ServiceRegisterResponse;
import com.selratro.qw.paysdk.http.response.user.UserInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户信息相关
 */

public interface IUserService {
    /**
     * Comes from SEHttpUtil.getCommonService, like ISMSService. getUserInfo has no body parameter,
     * and setPayPwd returns the raw BaseResponse with no payload type bound.
     */
    IUserService INSTANCE = SEHttpUtil.getCommonService(IUserService.class);

    /**
     * 获取用户信息
     */
    @POST("user/getUserInfo.do")
    Observable<UserInfoResponse> getUserInfo();

    /**
     * 注册用户
     */
    @POST("user/register/and/login.do")
    Observable<ServiceRegisterResponse> serviceRegister(@Body ServiceRegisterRequest request);

    /**
     * 设置支付密码
     */
    @POST("user/setPayPwd.do")
    Observable<BaseResponse> setPayPwd(@Body SetPayPwdRequest request);

    /**
     * 验证支付密码
     */
    @POST("user/validPayPwd.do")
    Observable<VerifyPayPwdResponse> validPayPwd(@Body VerifyPayPwdRequest request);


}
