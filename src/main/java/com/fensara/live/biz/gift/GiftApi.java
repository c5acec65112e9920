/*
 * Declares the Retrofit endpoints for gifts: three GET lists and one POST that sends gifts. Each
 * call takes the auth token as the Authorization header and returns an RxJava Observable that
 * wraps a BaseResponse.
 */
package com.fensara.live.biz.gift;

import com.google.gson.JsonObject;
import com.fensara.live.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GiftApi {

    @GET("/gift/activity-only/showList")
    @NotNull
    public Observable<BaseResponse<List<GiftSend>>> getShowList(@Header("Authorization") @NotNull String token);

    /**
     * The fixed JSON content type means the caller must pass a RequestBody that is already
     * serialized JSON.
     */
    @Headers({"content-type:application/json"})
    @POST("/user/giveUserGifts")
    @NotNull
    public Observable<BaseResponse<JsonObject>> giveGifts(@Header("Authorization") @NotNull String token, @Body @NotNull RequestBody body);


    @GET("/gift/activity-only/askList")
    @NotNull
    Observable<BaseResponse<List<GiftSend>>> getAskList(@Header("Authorization") @NotNull String token, @Query("userId") @Nullable String userId);

    @GET("/gift/list")
    @NotNull
    public Observable<BaseResponse<List<GiftSend>>> getGiftList(@Header("Authorization") @NotNull String token);
}
