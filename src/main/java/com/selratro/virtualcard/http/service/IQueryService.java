/*
 * Retrofit service for lookups of virtual cards, orders and certificates. Each method POSTs to a
 * fixed relative path and returns an RxJava Observable of the matching BaseResponse subtype, which
 * sends the request on subscription.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.QueryCardInfoRequest;
import com.selratro.virtualcard.http.request.QueryCardListRequest;
import com.selratro.virtualcard.http.request.QueryCertInfoRequest;
import com.selratro.virtualcard.http.request.QueryOrderInfoRequest;
import com.selratro.virtualcard.http.response.QueryCardInfoResponse;
import com.selratro.virtualcard.http.response.QueryCardListResponse;
import com.selratro.virtualcard.http.response.QueryCertInfoResponse;
import com.selratro.virtualcard.http.response.QueryCertListResponse;
import com.selratro.virtualcard.http.response.QueryCertTypeCcksListResponse;
import com.selratro.virtualcard.http.response.QueryOrderInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 查询类
 */

public interface IQueryService {
    public static final IQueryService  INSTANCE = HttpUtil.HeadService(IQueryService.class);
    /**
     * 查询虚拟卡列表
     * @param request 请求体
     */
    @POST("tsm/sdk/vcard/getVcardInfoList")
    Observable<QueryCardListResponse> queryCardList(@Body QueryCardListRequest request);
    /**
     * 查询卡信息
     * @param request 请求体
     */
    @POST("tsm/sdk/vcard/findVcardInfo")
    Observable<QueryCardInfoResponse> queryCardInfo(@Body QueryCardInfoRequest request);

    /**
     * 查询订单信息
     * @param request 请求体
     */
    @POST("tsm/sdk/order/info")
    Observable<QueryOrderInfoResponse> queryOrderInfo(@Body QueryOrderInfoRequest request);

    /**
     * 查询证书列表
     */
    @POST("tsm/sdk/vcert/list")
    Observable<QueryCertListResponse> queryCertList();

    /**
     * 查询证书信息
     * @param request 请求体
     */
    @POST("tsm/sdk/vcert/info")
    Observable<QueryCertInfoResponse> queryCertInfo(@Body QueryCertInfoRequest request);

    /**
     * 查询证书类型/ccks列表
     */
    @POST("tsm/sdk/ccks/list")
    Observable<QueryCertTypeCcksListResponse> queryCertTypeCcksList();

}
