package com.calleza.msjz.api;

import com.calleza.msjz.api.response.UploadFileResponse;

import e.a.l_2;

import j.w;

import java.util.List;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IOpsNoneService {

    IOpsNoneService INSTANCE = UserSeApi.opsNoneService(IOpsNoneService.class);

    /**
     * Multipart upload of a single part. The server answers with a list of upload results.
     */
    @Multipart
    @POST("upload/file")
    l_2<List<UploadFileResponse>> uploadFile(@Part w.b_2 part);
}
