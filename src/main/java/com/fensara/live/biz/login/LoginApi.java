/*
 * Retrofit service with one POST call that sends the given token as the Authorization header and
 * emits the wrapped response.
 */
package com.fensara.live.biz.login;

import com.fensara.live.network.BaseResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("/e02c26ec-1ebc-4842-b2e7-9f3358381b96")
    @NotNull
    Observable<BaseResponse<Object>> verifyLogin(@Header("Authorization") @NotNull String token);
}
