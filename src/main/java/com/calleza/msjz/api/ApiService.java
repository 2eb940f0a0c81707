/*
 * Retrofit interface for the main backend calls: bad code reports, scan jump counts, feedback,
 * scan history, version and company info, salt lookup, offline points upload, password change and
 * account deletion. Each method maps a POST path to an RxJava Observable whose body is serialized
 * from a request class or a fastjson JSONObject. UserSeApi builds two shared instances of the
 * interface, through mService and noEncryptAuthService, so the same call can go out through either
 * client setup. No request is sent until an Observable is subscribed.
 */
package com.calleza.msjz.api;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.api.request.OfflineIntegrationRequest;
import com.calleza.msjz.api.request.ReportBadCodeCheckRequest;
import com.calleza.msjz.api.request.ScanSkipRequest;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.ReportBadCodeResponse;
import com.calleza.msjz.api.response.ScanResponse;
import com.calleza.msjz.api.response.ScanSkipResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths here are relative, so each one resolves against the base URL of whichever instance is
 * used. The JSONObject bodies are the kind built by JSONParams, for example addUserFeedback and
 * addUserScanHist.
 */
public interface ApiService {

    /**
     * Built once when the interface is first initialized; all callers share it.
     */
    ApiService INSTANCE = UserSeApi.mService(ApiService.class);

    /**
     * The same interface, built from a second client setup in UserSeApi.
     */
    ApiService NOENCRYPTAUTHINSTANCE = UserSeApi.noEncryptAuthService(ApiService.class);

    //上报坏码
    @POST("report/bad/code")
    Observable<ReportBadCodeResponse> reportBadCode(@Body ReportBadCodeCheckRequest request);

    //溯源跳转统计
    @POST("scanned/skip/url")
    Observable<ScanSkipResponse> scanSkip(@Body ScanSkipRequest request);

    //用户反馈
    @POST("adduserfeedback.do")
    Observable<Response> addUserFeedback(@Body JSONObject jsonObject);

    //用户扫码历史
    @POST("code/add/record")
    Observable<ScanResponse> addUserScanHist(@Body JSONObject json);

    //版本信息
    @POST("versionfaq.do")
    Observable<String> versionFaQ(@Body JSONObject jsonObject);

    //公司简介
    @POST("user/updateLoginPwd")
    Observable<Response> aboutCorp(@Body JSONObject jsonObject);

    //根据手机好获取盐值
    @POST("usersaltbymobilenum.do")
    Observable<Response> userSaltByMobileNum(@Body JSONObject jsonObject);

    //离线上传积分
    @POST("v1/offline/integration")
    Observable<CommonResponse> offlineIntegration(@Body OfflineIntegrationRequest offlineIntegrationRequest);

    //修改登录密码
    @POST("user/updateLoginPwd")
    Observable<CommonResponse> updateUserPasswd(@Body JSONObject json);

    //账号注销
    @POST("user/delete")
    Observable<CommonResponse> userDelete(@Body JSONObject json);
}
