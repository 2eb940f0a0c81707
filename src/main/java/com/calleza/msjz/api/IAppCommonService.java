/*
 * Retrofit interface for the app update check and the IM user signature request, with two
 * instances built by UserSeApi from separate client setups.
 */
package com.calleza.msjz.api;

import com.calleza.msjz.api.request.AppCheckUpdateRequest;
import com.calleza.msjz.api.request.UserSigRequest;
import com.calleza.msjz.api.response.UserSigNewResponse;
import com.calleza.msjz.api.response.VersionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAppCommonService {

    IAppCommonService INSTANCE = UserSeApi.appCommonService(IAppCommonService.class);
    IAppCommonService IMINSTANCE = UserSeApi.appIMService(IAppCommonService.class);

    @POST("apps/v1/app/version/agreement")
    Observable<VersionResponse> appCheckUpdate(@Body AppCheckUpdateRequest appCheckUpdateRequest);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. The relative path above is appended to the base URL instead.
     */
    @POST("/apps/api/v4/app/im/get/user/sign")
    Observable<UserSigNewResponse> userNewSign(@Body UserSigRequest userSigRequest);

}
