/*
 * Retrofit declarations for two endpoints, each returning an RxJava Observable of BaseResponse
 * that sends its request on subscription.
 */
package com.fensara.live.network;

import com.fensara.live.biz.wall.singlewall.UserOssAvatar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PopularApi {

    @Headers({"Content-type:application/json"})
    @POST("/6481dafd-4887-466a-9432-ba831b72d98d")
    @NotNull
    Observable<BaseResponse<ArrayList<UserOssAvatar>>> getPopularAvatars(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * Retrofit leaves a null userId out of the URL and repeats userIds once per array element,
     * e.g. an array of a and b becomes userIds=a&userIds=b; this call takes no Authorization
     * argument.
     */
    @GET("/c7828fa2-0cc0-47e9-b4f1-79a2e765d1ef")
    @NotNull
    Observable<BaseResponse<HashMap<String, String>>> getUserOnlineStatus(@Query("userId") @Nullable String userId, @Query("userIds") @NotNull String[] userIds);
}
