package com.selratro.qw.paysdk.http.service;

import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.bill.BillDetailRequest;
import com.selratro.qw.paysdk.http.request.bill.BillListRequest;
import com.selratro.qw.paysdk.http.request.bill.RefundCodeCreateRequest;
import com.selratro.qw.paysdk.http.response.bill.BillDetailResponse;
import com.selratro.qw.paysdk.http.response.bill.BillListResponse;
import com.selratro.qw.paysdk.http.response.bill.RefundCodeCreateResponse;

import e.a.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 账单
 */
public interface IBillService {
    /**
     * Built once through getManageService, the same factory as IBankService and ICardService. All
     * three bill calls post a request body.
     */
    IBillService INSTANCE = SEHttpUtil.getManageService(IBillService.class);

    /**
     * 查询账单
     */
    @POST("personal/bill/list.do")
    l_2<BillListResponse> queryBill(@Body BillListRequest request);

    /**
     * 查询账单详情
     */
    @POST("personal/bill/detail.do")
    l_2<BillDetailResponse> queryBillDetail(@Body BillDetailRequest request);

    /**
     * 生成退款码
     */
    @POST("personal/scancode/refundCodeCreate.do")
    l_2<RefundCodeCreateResponse> refundQrCodeCreate(@Body RefundCodeCreateRequest request);
}
