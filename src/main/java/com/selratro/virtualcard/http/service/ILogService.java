/*
 * Retrofit service for log reporting. Unlike the Observable-based services, its one method returns
 * a raw Call.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.UpdateLogRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 日志上报
 */

public interface ILogService {
    /**
     * Built through HttpUtil.NoneService, not HeadService. With Call<ResponseBody>, nothing is
     * sent until execute or enqueue is called, and the caller must close the unparsed body.
     */
    public static final ILogService  INSTANCE = HttpUtil.NoneService(ILogService.class);
    /**
     * 上报日志
     *
     * @param request 请求体
     */
    @POST("tsm/sdk/user/msglog")
    Call<ResponseBody> updateLog(@Body UpdateLogRequest request);
}
