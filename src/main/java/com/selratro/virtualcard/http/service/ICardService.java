/*
 * Retrofit service for card and certificate operations. Each method maps to a POST on a relative
 * path, sends its request object as the body and yields the parsed response as an RxJava
 * Observable.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.ApplyCardRequest;
import com.selratro.virtualcard.http.request.ApplyElectronCardRequest;
import com.selratro.virtualcard.http.request.GetBackCardRequest;
import com.selratro.virtualcard.http.request.VcertSignRequest;
import com.selratro.virtualcard.http.response.ApplyCardResponse;
import com.selratro.virtualcard.http.response.ApplyElectronCardResponse;
import com.selratro.virtualcard.http.response.VcertSignResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 卡服务
 */

public interface ICardService {
    /**
     * Built once by HttpUtil.HeadService when the interface initializes and shared by all callers.
     * Calling a method only builds an Observable, and the POST goes out when it is subscribed.
     * getBackCard reuses ApplyCardResponse, and getBackElecCard sends the same request type as
     * applyElecCard and differs only in its path.
     */
    public static final ICardService  INSTANCE = HttpUtil.HeadService(ICardService.class);
    /**
     * 虚拟卡(银行卡)申请
     * @param request 请求体
     */
    @POST("tsm/sdk/vcard/apply")
    Observable<ApplyCardResponse> applyCard(@Body ApplyCardRequest request);

    /**
     * 虚拟卡(银行卡)重申请
     * @param request 请求体
     */
    @POST("tsm/sdk/vcard/getBackVcardInfo")
    Observable<ApplyCardResponse> getBackCard(@Body GetBackCardRequest request);

    /**
     * 电子证书申请
     * @param request 请求体
     */
    @POST("tsm/sdk/vcert/apply")
    Observable<ApplyElectronCardResponse> applyElecCard(@Body ApplyElectronCardRequest request);

    /**
     * 电子证书重申请
     * @param request 请求体
     */
    @POST("tsm/sdk/vcert/getback")
    Observable<ApplyElectronCardResponse> getBackElecCard(@Body ApplyElectronCardRequest request);

    /**
     * 证书签名
     * @param request 请求体
     */
    @POST("tsm/sdk/vcert/sign")
    Observable<VcertSignResponse> vcertSign(@Body VcertSignRequest request);

}
