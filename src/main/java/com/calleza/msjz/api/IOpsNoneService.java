/*
 * Retrofit interface that uploads one file as a multipart part and parses the reply as a list of
 * upload results.
 */
package com.calleza.msjz.api;

import com.calleza.msjz.api.response.UploadFileResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IOpsNoneService {

    IOpsNoneService INSTANCE = UserSeApi.opsNoneService(IOpsNoneService.class);

    @Multipart
    @POST("upload/file")
    Observable<List<UploadFileResponse>> uploadFile(@Part MultipartBody.Part part);
}
