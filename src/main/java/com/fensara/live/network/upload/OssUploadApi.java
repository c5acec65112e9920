package com.fensara.live.network.upload;

import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler;
import com.fensara.live.network.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OssUploadApi {
    /**
     * Both calls send the given value as the Authorization header; the upload posts to the service
     * root.
     */
    @GET("/dd952289-724c-487b-b042-f515af0b1352")
    @NotNull
    Observable<BaseResponse<NetworkJSApiHandler.OssSignatureResponseBody>> getSignature(@Header("Authorization") @NotNull String authorization);

    /**
     * The request body is sent as given, so the caller builds the content and its type.
     */
    @POST("/")
    @NotNull
    Observable<BaseResponse<OssUploadResult>> uploadObject(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    final class Companion {
    }
}
