/*
 * Retrofit service with a single identity authentication call: it POSTs an IdAuthRequest and
 * returns an RxJava Observable of IdAuthResponse.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.IdAuthRequest;
import com.selratro.virtualcard.http.response.IdAuthResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 身份认证接口
 */

public interface IidAuthService {
    /**
     * Created once through HttpUtil.HeadService, like the card, query and transaction services.
     */
    public static final IidAuthService  INSTANCE = HttpUtil.HeadService(IidAuthService.class);

    /**
     * 身份认证
     *
     * @param request 请求体
     */
    @POST("tsm/sdk/identity/auth")
    Observable<IdAuthResponse> identityAuth(@Body IdAuthRequest request);
}
