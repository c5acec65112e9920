/*
 * Retrofit interface for the log server with two JSON POST endpoints. Each takes a ready-built
 * RequestBody and returns an RxJava Observable of an untyped response.
 */
package com.fensara.live.biz.live.logger;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogServerApi {
    @NotNull
    @POST("/log/live-chat")
    @Headers({"Content-type:application/json"})
    Observable<Object> uploadLiveChatLog(@Body @NotNull RequestBody requestBody);

    @NotNull
    @POST("/log/app")
    @Headers({"Content-type:application/json"})
    Observable<Object> postLog(@Body @NotNull RequestBody requestBody);
}
