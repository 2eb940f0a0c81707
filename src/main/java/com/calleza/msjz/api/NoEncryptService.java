/*
 * Retrofit interface of GET lookups that take no parameters: scan total, company and product list,
 * report company list and shopping malls. It also has an IM signature fetch that sends a token as
 * the jzToken query parameter. UserSeApi builds two instances from different client setups.
 */
package com.calleza.msjz.api;

import com.calleza.msjz.api.response.CodeSumResponse;
import com.calleza.msjz.api.response.CompanyProductResponse;
import com.calleza.msjz.api.response.ReportCompanyResponse;
import com.calleza.msjz.api.response.ShoppingMallResponse;
import com.calleza.msjz.api.response.UserSigResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoEncryptService {

    NoEncryptService INSTANCE = UserSeApi.noEncryptService(NoEncryptService.class);

    /**
     * A second instance of the same interface from noEncryptMallService. Each call resolves its
     * path against the base URL of the instance it is called on.
     */
    NoEncryptService mallInstance = UserSeApi.noEncryptMallService(NoEncryptService.class);

    //扫码总次数统计
    @GET("code/sum")
    Observable<CodeSumResponse> codeSum();

    //找企业-找产品列表
    @GET("find/company/product")
    Observable<CompanyProductResponse> companyProduct();

    //上报坏码企业列表
    @GET("report/com/list")
    Observable<ReportCompanyResponse> reportCompanyList();

    //获取购物商城列表
    @GET("list/shopping-mall")
    Observable<ShoppingMallResponse> shoppingMalls();

    //获取IMSig
    @GET("zmpt/im/getUserSig")
    Observable<UserSigResponse> getUserSig(@Query("jzToken") String accessToken);

}
