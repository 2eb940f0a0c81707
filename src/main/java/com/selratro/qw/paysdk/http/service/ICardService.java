/*
 * Declares container card endpoints and a v1 card detail call as a Retrofit interface. It reuses
 * the request types of IBankService's getBackCard and newBindCard but posts them to container
 * paths.
 */
package com.selratro.qw.paysdk.http.service;

import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.paysdk.http.request.card.NewCardDetailRequest;
import com.selratro.qw.paysdk.http.request.card.RefindCardRequest;
import com.selratro.qw.paysdk.http.request.card.RestorePackRequest;
import com.selratro.qw.paysdk.http.response.card.ContainerOpenCardResponse;
import com.selratro.qw.paysdk.http.response.card.NewCardDetailResponse;
import com.selratro.qw.paysdk.http.response.card.RestoreContainerResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICardService {

    /**
     * Obtained once from SEHttpUtil.getManageService, the same factory used by IBankService and
     * IBillService.
     */
    ICardService INSTANCE = SEHttpUtil.getManageService(ICardService.class);

    /**
     * containerGetBack and containerOpenCard take different request types but both return
     * ContainerOpenCardResponse.
     */
    @POST("personal/container/card/getBack.do")
    Observable<ContainerOpenCardResponse> containerGetBack(@Body RefindCardRequest request);

    @POST("personal/container/online/card/open.do")
    Observable<ContainerOpenCardResponse> containerOpenCard(@Body NewBindCardRequest request);

    /**
     * Posts to the v1 detail path with NewCardDetailRequest, separately from
     * IBankService.cardDetail.
     */
    @POST("personal/v1/card/detail.do")
    Observable<NewCardDetailResponse> newCardDetail(@Body NewCardDetailRequest request);

    /**
     * 容器还原
     */
    @POST("personal/container/restore.do")
    Observable<RestoreContainerResponse> restoreContainer(@Body RestorePackRequest request);

}
