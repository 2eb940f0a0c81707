/*
 * Declares the bank, card, payment and recharge endpoints as a Retrofit interface, where each
 * method maps one POST path under personal/ to an RxJava Observable of its response type. The
 * shared INSTANCE comes from SEHttpUtil.getManageService. Each @Body request object becomes the
 * request body through the converter held by that Retrofit instance. With Retrofit's RxJava 2
 * adapter nothing is sent until the Observable is subscribed, and each subscription makes a new
 * call. The methods share no state beyond INSTANCE, and the interface enforces no call order
 * between the steps of a flow.
 */
package com.selratro.qw.paysdk.http.service;

import com.selratro.qw.paysdk.http.BaseHttpResponse;
import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.bank.BankAddRequest;
import com.selratro.qw.paysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.paysdk.http.request.bank.BankRemoveRequest;
import com.selratro.qw.paysdk.http.request.bank.BankVerifyRequest;
import com.selratro.qw.paysdk.http.request.bank.CardDetailRequest;
import com.selratro.qw.paysdk.http.request.bank.DefaultBankCardRequest;
import com.selratro.qw.paysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.paysdk.http.request.card.PurchasePayModeRequest;
import com.selratro.qw.paysdk.http.request.card.RefindCardRequest;
import com.selratro.qw.paysdk.http.request.card.WithDrawalsGetRequest;
import com.selratro.qw.paysdk.http.request.cardapply.CardApplyConfirmRequest;
import com.selratro.qw.paysdk.http.request.cardapply.CardApplySmsRequest;
import com.selratro.qw.paysdk.http.request.pay.BankPayApplyRequest;
import com.selratro.qw.paysdk.http.request.pay.BankPayConfirmRequest;
import com.selratro.qw.paysdk.http.request.pay.PaymentListQueryRequest;
import com.selratro.qw.paysdk.http.request.pay.ScanCodePayRequest;
import com.selratro.qw.paysdk.http.request.pay.SoftCardPaymentRequest;
import com.selratro.qw.paysdk.http.request.pay.SweepCheckPassRequest;
import com.selratro.qw.paysdk.http.request.pay.SweepDoPayRequest;
import com.selratro.qw.paysdk.http.request.pay.SweepPayDetailRequest;
import com.selratro.qw.paysdk.http.request.pay.SweepPayWayRequest;
import com.selratro.qw.paysdk.http.request.recharge.FlashPayRequest;
import com.selratro.qw.paysdk.http.request.recharge.FlashPayRequest2;
import com.selratro.qw.paysdk.http.request.user.ConfirmUserInfoRequest;
import com.selratro.qw.paysdk.http.response.bank.BankAddResponse;
import com.selratro.qw.paysdk.http.response.bank.BankListResponse;
import com.selratro.qw.paysdk.http.response.bank.BankMobileResponse;
import com.selratro.qw.paysdk.http.response.bank.BankVerifyResponse;
import com.selratro.qw.paysdk.http.response.bank.CardDetailResponse;
import com.selratro.qw.paysdk.http.response.card.CardTypesResponse;
import com.selratro.qw.paysdk.http.response.card.NewBindCardResponse;
import com.selratro.qw.paysdk.http.response.card.PurchasePayModeResponse;
import com.selratro.qw.paysdk.http.response.card.QueryCardNumResponse;
import com.selratro.qw.paysdk.http.response.card.WithDrawalsGetResponse;
import com.selratro.qw.paysdk.http.response.cardapply.CardApplyConfirmResponse;
import com.selratro.qw.paysdk.http.response.cardapply.CardApplySmsResponse;
import com.selratro.qw.paysdk.http.response.membership.MemberShipCardResponse;
import com.selratro.qw.paysdk.http.response.pay.BankPayApplyResponse;
import com.selratro.qw.paysdk.http.response.pay.BankPayConfirmResponse;
import com.selratro.qw.paysdk.http.response.pay.PaymentListQueryReponse;
import com.selratro.qw.paysdk.http.response.pay.ScanCodePayResponse;
import com.selratro.qw.paysdk.http.response.pay.SoftCardPaymentResponse;
import com.selratro.qw.paysdk.http.response.pay.SweepCheckPassResponse;
import com.selratro.qw.paysdk.http.response.pay.SweepDoPayResponse;
import com.selratro.qw.paysdk.http.response.pay.SweepPayDetailResponse;
import com.selratro.qw.paysdk.http.response.pay.SweepPayWayResponse;
import com.selratro.qw.paysdk.http.response.recharge.FlashPayResponse;
import com.selratro.qw.paysdk.http.response.recharge.FlashPayResponse2;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IBankService {
    /**
     * Built once, when the interface is first initialized, and shared by every caller.
     * ICardService and IBillService get their instances from the same factory method, while
     * ISMSService and IUserService use getCommonService.
     */
    IBankService INSTANCE = SEHttpUtil.getManageService(IBankService.class);

    /**
     * bankAdd, bankMobile and bankVerify post to the Reform variants of their paths. The path
     * strings are relative, so adding a leading slash would make them resolve against the host
     * root instead of the base URL's path.
     */
    @POST("personal/bank/addReform.do")
    Observable<BankAddResponse> bankAdd(@Body BankAddRequest request);

    @POST("personal/bank/list.do")
    Observable<BankListResponse> bankList();

    @POST("personal/bank/mobileReform.do")
    Observable<BankMobileResponse> bankMobile(@Body BankMobileRequest request);

    /**
     * Bank payment is split into separate apply and confirm requests, each with its own request
     * and response types. Nothing here passes data from the apply response into the confirm
     * request, so the caller builds each request.
     */
    @POST("personal/bank/payment/apply.do")
    Observable<BankPayApplyResponse> bankPayApply(@Body BankPayApplyRequest request);

    @POST("personal/bank/payment/confirm.do")
    Observable<BankPayConfirmResponse> bankPayConfirm(@Body BankPayConfirmRequest request);

    /**
     * Declares BaseHttpResponse, rather than a typed BaseResponse subclass, as its result.
     */
    @POST("personal/bank/remove.do")
    Observable<BaseHttpResponse> bankRemove(@Body BankRemoveRequest request);

    @POST("personal/bank/detailReform.do")
    Observable<BankVerifyResponse> bankVerify(@Body BankVerifyRequest request);

    /**
     * Card purchase follows the same pattern as bank payment: cardApplySms posts to apply.do and
     * cardApplyConfirm posts to confirm.do under the same purchase/card path.
     */
    @POST("personal/bankCard/purchase/card/confirm.do")
    Observable<CardApplyConfirmResponse> cardApplyConfirm(@Body CardApplyConfirmRequest request);

    @POST("personal/bankCard/purchase/card/apply.do")
    Observable<CardApplySmsResponse> cardApplySms(@Body CardApplySmsRequest request);

    @POST("personal/tat/cards/detail.do")
    Observable<CardDetailResponse> cardDetail(@Body CardDetailRequest request);

    @POST("personal/cards/types.do")
    Observable<CardTypesResponse> cardTypes();

    /**
     * confirmUserInfo and defaultBankCard use the raw BaseResponse type, so no payload type
     * argument is bound for them.
     */
    @POST("personal/identity/confirm.do")
    Observable<BaseResponse> confirmUserInfo(@Body ConfirmUserInfoRequest request);

    @POST("personal/default/bank/cardNo.do")
    Observable<BaseResponse> defaultBankCard(@Body DefaultBankCardRequest request);

    /**
     * The sweep payment endpoints (way, detail, passCheck and the v1 pay path) each take their own
     * request type, and callers are left to order them into a flow.
     */
    @POST("personal/sweepPayment/passCheck.do")
    Observable<SweepCheckPassResponse> doCheckPass(@Body SweepCheckPassRequest request);

    @POST("personal/v1/sweepPayment/pay.do")
    Observable<SweepDoPayResponse> doSweepPay(@Body SweepDoPayRequest request);

    /**
     * flashPay and flashPay2 are separate endpoints with distinct request and response classes;
     * flashPay2 yields FlashPayResponse2, whose payload is FlashPay2.
     */
    @POST("personal/tat/recharge/flashPayReform.do")
    Observable<FlashPayResponse> flashPay(@Body FlashPayRequest request);

    @POST("personal/tat/recharge/flashPay2Reform.do")
    Observable<FlashPayResponse2> flashPay2(@Body FlashPayRequest2 request);

    /**
     * getBackCard and newBindCard both return NewBindCardResponse. ICardService reuses their
     * request types, RefindCardRequest and NewBindCardRequest, for its container paths.
     */
    @POST("personal/card/getBack.do")
    Observable<NewBindCardResponse> getBackCard(@Body RefindCardRequest request);

    @POST("personal/cards/accountNum.do")
    Observable<QueryCardNumResponse> getCardNum();

    @POST("personal/cardPack.do")
    Observable<MemberShipCardResponse> getMemberShipCardList();

    @POST("personal/sweepPayment/detail.do")
    Observable<SweepPayDetailResponse> getSweepPayDetail(@Body SweepPayDetailRequest request);

    @POST("personal/sweepPayment/way.do")
    Observable<SweepPayWayResponse> getSweepPayWay(@Body SweepPayWayRequest request);

    /**
     * Like every method here, a failed call surfaces through the Observable's error channel rather
     * than as an exception thrown by this method.
     */
    @POST("personal/withdrawals/withdrawals.do")
    Observable<WithDrawalsGetResponse> getWithDrawals(@Body WithDrawalsGetRequest request);

    /**
     * 查询支付方式列表
     */
    @POST("personal/mall/payment/way/list/query.do")
    Observable<PaymentListQueryReponse> mallPayWayQuery(@Body PaymentListQueryRequest request);

    /**
     * Shares NewBindCardResponse with getBackCard, so one handler type can process both results.
     */
    @POST("personal/newBind/card.do")
    Observable<NewBindCardResponse> newBindCard(@Body NewBindCardRequest request);

    /**
     * TAT获取购卡支付方式
     */
    @POST("personal/v2/newPaymentMode/list.do")
    Observable<PurchasePayModeResponse> purchasePayMode(@Body PurchasePayModeRequest request);

    /**
     * 扫码支付
     */
    @POST("personal/scan/code/pay.do")
    Observable<ScanCodePayResponse> scanCodePay(@Body ScanCodePayRequest request);

    /**
     * 软卡收款查询
     */
    @POST("personal/softCard/payment.do")
    Observable<SoftCardPaymentResponse> softPayment(@Body SoftCardPaymentRequest request);

}
