package com.calleza.msjz.api;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.api.request.OfflineIntegrationRequest;
import com.calleza.msjz.api.request.ReportBadCodeCheckRequest;
import com.calleza.msjz.api.request.ScanSkipRequest;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.ReportBadCodeResponse;
import com.calleza.msjz.api.response.ScanResponse;
import com.calleza.msjz.api.response.ScanSkipResponse;

import e.a.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints. Paths are relative to the base URL of whichever factory built the instance.
 */
public interface ApiService {

    /**
     * Both instances share these methods but come from different UserSeApi factories. Which one is
     * used decides how a call is sent.
     */
    ApiService INSTANCE = UserSeApi.mService(ApiService.class);

    ApiService NOENCRYPTAUTHINSTANCE = UserSeApi.noEncryptAuthService(ApiService.class);

    //上报坏码
    @POST("report/bad/code")
    l_2<ReportBadCodeResponse> reportBadCode(@Body ReportBadCodeCheckRequest request);

    //溯源跳转统计
    @POST("scanned/skip/url")
    l_2<ScanSkipResponse> scanSkip(@Body ScanSkipRequest request);

    //用户反馈
    @POST("adduserfeedback.do")
    l_2<Response> addUserFeedback(@Body JSONObject jsonObject);

    //用户扫码历史
    @POST("code/add/record")
    l_2<ScanResponse> addUserScanHist(@Body JSONObject json);

    //版本信息
    @POST("versionfaq.do")
    l_2<String> versionFaQ(@Body JSONObject jsonObject);

    //公司简介
    @POST("user/updateLoginPwd")
    l_2<Response> aboutCorp(@Body JSONObject jsonObject);

    //根据手机好获取盐值
    @POST("usersaltbymobilenum.do")
    l_2<Response> userSaltByMobileNum(@Body JSONObject jsonObject);

    //离线上传积分
    @POST("v1/offline/integration")
    l_2<CommonResponse> offlineIntegration(@Body OfflineIntegrationRequest offlineIntegrationRequest);

    //修改登录密码
    @POST("user/updateLoginPwd")
    l_2<CommonResponse> updateUserPasswd(@Body JSONObject json);

    //账号注销
    @POST("user/delete")
    l_2<CommonResponse> userDelete(@Body JSONObject json);
}
