package com.fensara.live.network;

import com.fensara.live.biz.wall.singlewall.UserOssAvatar;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PopularApi {

    @Headers({"Content-type:application/json"})
    @POST("/6481dafd-4887-466a-9432-ba831b72d98d")
    @NotNull
    Observable<BaseResponse<ArrayList<UserOssAvatar>>> getPopularAvatars(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);
}
