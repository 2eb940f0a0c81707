/*
 * Retrofit interface with one POST that checks an employer phone number, sent as an
 * EmployerCheckRequest through the manage client built by UserSeApi.
 */
package com.calleza.msjz.api;

import com.calleza.msjz.api.request.EmployerCheckRequest;
import com.calleza.msjz.api.response.EmployerCheckResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ManageService {

    ManageService INSTANCE = UserSeApi.manageService(ManageService.class);

    //校验雇主手机号
    @POST("hw/employer/phone/check.do")
    Observable<EmployerCheckResponse> checkEmployer(@Body EmployerCheckRequest request);
}
