/*
 * Declares SMS code and payment password endpoints as Retrofit POST calls. INSTANCE is taken from
 * SEHttpUtil.getCommonService, and the paths sit under sms/ or user/ rather than personal/. There
 * are two send variants: by user name, returning only BaseHttpResponse, and by user, returning a
 * userValidToken and phone. checkValidCode returns an smsPassToken. The three password methods
 * post different request types and all return BaseHttpResponse.
 */
package com.selratro.qw.paysdk.http.service;

import com.selratro.qw.paysdk.http.BaseHttpResponse;
import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.pay.ResetPayPwdRequest;
import com.selratro.qw.paysdk.http.request.pay.UpdatePayPwdMoreRequest;
import com.selratro.qw.paysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.paysdk.http.request.validcode.SendValidCodeByNameRequest;
import com.selratro.qw.paysdk.http.request.validcode.SendValidCodeByUserRequest;
import com.selratro.qw.paysdk.http.request.validcode.UpdatePayPwdRequest;
import com.selratro.qw.paysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.paysdk.http.response.user.SendValidCodeByUserResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 短信
 */

public interface ISMSService {
    /**
     * Created once at interface initialization. IUserService uses the same factory method, while
     * the bank, bill and card interfaces use getManageService.
     */
    ISMSService INSTANCE = SEHttpUtil.getCommonService(ISMSService.class);

    /**
     * 发送短信
     */
    @POST("sms/sendValidCodeByUserName.do")
    Observable<BaseHttpResponse> sendValidCodeByName(@Body SendValidCodeByNameRequest request);

    /**
     * 发送短信
     */
    @POST("user/sendValidCodeByUser.do")
    Observable<SendValidCodeByUserResponse> sendValidCodeByUser(@Body SendValidCodeByUserRequest request);

    /**
     * 验证短信
     */
    @POST("sms/checkValidCode.do")
    Observable<CheckValidCodeResponse> checkValidCode(@Body CheckValidCodeRequest request);

    /**
     * 设置支付密码
     */
    @POST("user/resetPayPwdMore.do")
    Observable<BaseHttpResponse> resetPayPwdMore(@Body UpdatePayPwdMoreRequest request);

    /**
     * 修改支付密码
     */
    @POST("user/v1/updatePayPwd.do")
    Observable<BaseHttpResponse> updateNewPayPwd(@Body UpdatePayPwdRequest request);

//    重置支付密码
    @POST("user/resetPayPwd.do")
    Observable<BaseHttpResponse> resetPayPwd(@Body ResetPayPwdRequest request);

}
