/*
 * Declares the bill endpoints on the same Retrofit service factory as IBankService. They list
 * bills, fetch one bill's detail and create a refund code, each as a POST whose typed Observable
 * emits the parsed response once subscribed.
 */
package com.selratro.qw.paysdk.http.service;

import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.bill.BillDetailRequest;
import com.selratro.qw.paysdk.http.request.bill.BillListRequest;
import com.selratro.qw.paysdk.http.request.bill.RefundCodeCreateRequest;
import com.selratro.qw.paysdk.http.response.bill.BillDetailResponse;
import com.selratro.qw.paysdk.http.response.bill.BillListResponse;
import com.selratro.qw.paysdk.http.response.bill.RefundCodeCreateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 账单
 */
public interface IBillService {
    /**
     * Shared instance from SEHttpUtil.getManageService, created when the interface is initialized.
     * refundQrCodeCreate posts under personal/scancode rather than personal/bill.
     */
    IBillService INSTANCE = SEHttpUtil.getManageService(IBillService.class);

    /**
     * 查询账单
     */
    @POST("personal/bill/list.do")
    Observable<BillListResponse> queryBill(@Body BillListRequest request);

    /**
     * 查询账单详情
     */
    @POST("personal/bill/detail.do")
    Observable<BillDetailResponse> queryBillDetail(@Body BillDetailRequest request);

    /**
     * 生成退款码
     */
    @POST("personal/scancode/refundCodeCreate.do")
    Observable<RefundCodeCreateResponse> refundQrCodeCreate(@Body RefundCodeCreateRequest request);
}
