/*
 * Retrofit service for payments. It covers merchant admission before a scan payment, the payment
 * itself, QR code top-up or bill payment, and refund initialization. Each method POSTs its request
 * body and returns an RxJava Observable.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.PayQrCreateRequest;
import com.selratro.virtualcard.http.request.RefundQrCodeRequest;
import com.selratro.virtualcard.http.request.ScanMerInitRequest;
import com.selratro.virtualcard.http.request.ScanMerPaymentRequest;
import com.selratro.virtualcard.http.response.PayQrCreateResponse;
import com.selratro.virtualcard.http.response.RefundQrCodeResponse;
import com.selratro.virtualcard.http.response.ScanMerInitResponse;
import com.selratro.virtualcard.http.response.ScanMerPaymentResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 交易接口
 */

public interface ITransService {
    /**
     * Built once via HttpUtil.HeadService and shared. The method refundInit posts to refund/qrCode
     * and scanMerPayment posts to payment/list, so look up an endpoint by its path string, not by
     * the method name.
     */
    public static final ITransService  INSTANCE = HttpUtil.HeadService(ITransService.class);
    /**
     * 扫码消费准入
     * @param request 请求体
     */
    @POST("tsm/sdk/qrcode/psScanMerInit")
    Observable<ScanMerInitResponse> scanMerInit(@Body ScanMerInitRequest request);

    /**
     * 扫码消费
     * @param request 请求体
     */
    @POST("tsm/sdk/payment/list")
    Observable<ScanMerPaymentResponse> scanMerPayment(@Body ScanMerPaymentRequest request);

    /**
     * 二维码充值/缴费
     * @param request 请求体
     */
    @POST("tsm/sdk/trans/personal/qrcode")
    Observable<PayQrCreateResponse> payQrCreate(@Body PayQrCreateRequest request);

    /**
     * 客户端退款初始化
     * @param request 请求体
     */
    @POST("tsm/sdk/refund/qrCode")
    Observable<RefundQrCodeResponse> refundInit(@Body RefundQrCodeRequest request);
}
