/*
 * Retrofit service declaration: each method binds one fixed server path and HTTP verb, and
 * Retrofit builds the request from the arguments, putting them into the Authorization header, the
 * query string or the body. Nearly every method returns an RxJava Observable of BaseResponse
 * wrapping the typed payload, so no request is sent until subscription, each new subscription
 * sends it again, and failures arrive through onError. One method is a Kotlin suspend function
 * instead. Callers build each RequestBody themselves, and only getVersionConfig and
 * getProofTimestamp take no Authorization argument.
 */
package com.fensara.live.network;

import com.google.gson.JsonObject;
import com.fensara.live.app.db.migrate.Migratebean;
import com.fensara.live.biz.banner.bean.BannerEntity;
import com.fensara.live.biz.block.mvp.BlockItem;
import com.fensara.live.biz.callcard.CallCardBean;
import com.fensara.live.biz.entity.BillingOrderInfo;
import com.fensara.live.biz.entity.IblPPOrderInfo;
import com.fensara.live.biz.entity.Media;
import com.fensara.live.biz.entity.OrderRespone;
import com.fensara.live.biz.entity.ProofTimestampResult;
import com.fensara.live.biz.entity.SpecialOfferGoodsInfo;
import com.fensara.live.biz.entity.StoreGoodsInfo;
import com.fensara.live.biz.entity.UserCoins;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.home.info.NoticeInfo;
import com.fensara.live.biz.im.entity.SessionModel;
import com.fensara.live.biz.im.friends.Friend;
import com.fensara.live.biz.registration.UpdateMediaResult;
import com.fensara.live.biz.store.pay.info.ChannelInfo;
import com.fensara.live.biz.vip.VipInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Apis {
    @Headers({"Content-type:application/json"})
    @POST("/0b3e69f4-61ce-498f-939c-cf6aaf48f850")
    @NotNull
    Observable<BaseResponse<Boolean>> submitFeedback(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * Same shape as submitFeedback: token header plus a caller-built JSON body, answered with a
     * Boolean payload.
     */
    @Headers({"Content-type:application/json"})
    @POST("/58362f01-bffb-48e4-b4ad-c32fbc8ec149")
    @NotNull
    Observable<BaseResponse<Boolean>> updateProfile(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * A GET carries no body; Retrofit URL-encodes invitationId into the query string, e.g.
     * ?invitationId=abc.
     */
    @GET("/1ee000a4-ea5f-4131-a5a8-bfd1625abf4e")
    @NotNull
    Observable<BaseResponse<Boolean>> checkInvitation(@Header("Authorization") @NotNull String accessToken, @Query("invitationId") @NotNull String invitationId);

    /**
     * The payload is an IblPPOrderInfo; what the body contains is decided entirely by the caller.
     */
    @Headers({"Content-type:application/json"})
    @POST("/479269bb-8fe1-4da8-a921-5cd509d2f720")
    @NotNull
    Observable<BaseResponse<IblPPOrderInfo>> createPrepayOrder(@Header("Authorization") @NotNull String token, @Body @NotNull RequestBody requestBody);

    /**
     * Boolean-acknowledged POST; the content and size of the body are left to the caller.
     */
    @Headers({"Content-type:application/json"})
    @POST("/097dedc8-3007-4cb7-938a-311be1ca5797")
    @NotNull
    Observable<BaseResponse<Boolean>> uploadLog(@Header("Authorization") @NotNull String token, @Body @NotNull RequestBody body);

    /**
     * saveSettings and updateSettings post to different paths with the same argument and payload
     * types, so swapping one for the other changes the endpoint hit.
     */
    @Headers({"Content-type:application/json"})
    @POST("/83cb0e91-2f24-409b-a6a5-ca0ffd4bd191")
    @NotNull
    Observable<BaseResponse<Boolean>> saveSettings(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * userId goes into the query string; the payload is a List of Media.
     */
    @GET("/31c32673-882a-410f-97ae-9c8782b6bb07")
    @NotNull
    Observable<BaseResponse<List<Media>>> getUserMedia(@Header("Authorization") @NotNull String accessToken, @Query("userId") @NotNull String userId);

    /**
     * Shares its path with getFriendListSuspend; this variant returns an Observable, while the
     * other suspends.
     */
    @GET("/8df26c58-6211-485b-bdfc-706dafa3d7c9")
    @NotNull
    Observable<BaseResponse<ArrayList<Friend>>> getFriendList(@Header("Authorization") @NotNull String accessToken);

    @Headers({"Content-type:application/json"})
    @POST("/0e79aa45-458a-4c11-ae75-2cd1d2d1472d")
    @NotNull
    Observable<BaseResponse<Boolean>> logout(@Header("Authorization") @NotNull String accessToken);

    /**
     * The token parameter is named authorization but fills the same Authorization header; the JSON
     * body holds the rest of the input.
     */
    @Headers({"Content-type:application/json"})
    @POST("/4aad4f97-3d55-4da4-adb7-aa696b7a916d")
    @NotNull
    Observable<BaseResponse<Boolean>> bindPhone(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * Token-only GET returning a single ChannelInfo.
     */
    @GET("/6619d66f-e493-4f2e-a905-c5e3bce8580c")
    @NotNull
    Observable<BaseResponse<ChannelInfo>> getChannelInfo(@Header("Authorization") @NotNull String accessToken);

    /**
     * Lower-case header name; Retrofit treats it the same as Content-type.
     */
    @Headers({"content-type:application/json"})
    @POST("/79266ad0-17cd-41be-9245-89ad8a8f633c")
    @NotNull
    Observable<BaseResponse<Boolean>> updateSettings(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * Returns an OrderRespone payload for the posted body.
     */
    @Headers({"Content-type:application/json"})
    @POST("/7aa557ab-db70-4fbb-a3a3-5b1d0cfb7fdf")
    @NotNull
    Observable<BaseResponse<OrderRespone>> placeOrder(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * Fetched by POST, so any criteria travel in the body rather than the query string.
     */
    @Headers({"Content-type:application/json"})
    @POST("/bf9252fd-5ada-4be7-83b6-a4b2c87df83f")
    @NotNull
    Observable<BaseResponse<List<StoreGoodsInfo>>> getStoreGoods(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * Boolean-acknowledged POST of a caller-built body.
     */
    @Headers({"Content-type:application/json"})
    @POST("/9afa4791-1c46-4919-b551-7b80bf183895")
    @NotNull
    Observable<BaseResponse<Boolean>> submitReport(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * No Authorization argument; ver is the only input, and the payload stays a raw Gson
     * JsonObject for the caller to read.
     */
    @GET("/54b10e69-6af9-49b1-96fc-3111dec70482")
    @NotNull
    Observable<BaseResponse<JsonObject>> getVersionConfig(@Query("ver") @NotNull String version);

    /**
     * Returns a list of UpdateMediaResult, whereas updateMedia returns a single one.
     */
    @Headers({"content-type:application/json"})
    @POST("/86ff81dc-3f49-45ea-9f04-387e11896b7e")
    @NotNull
    Observable<BaseResponse<List<UpdateMediaResult>>> getMediaUpdates(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * Takes no token, only the body; the payload is a ProofTimestampResult.
     */
    @Headers({"Content-type:application/json"})
    @POST("/ee41ee87-f77e-419f-8ecd-ce31fdac1201")
    @NotNull
    Observable<BaseResponse<ProofTimestampResult>> getProofTimestamp(@Body @NotNull RequestBody body);

    /**
     * Token-only GET; the payload is a List of CallCardBean.
     */
    @GET("/55f9798e-2c37-45f8-9c26-ae3659223f86")
    @NotNull
    Observable<BaseResponse<List<CallCardBean>>> getCallCards(@Header("Authorization") @NotNull String accessToken);

    /**
     * Posts a caller-built body and gets back a List of SpecialOfferGoodsInfo.
     */
    @Headers({"Content-type:application/json"})
    @POST("/a73a71bb-f11d-45b7-8659-941f65d8a6a3")
    @NotNull
    Observable<BaseResponse<List<SpecialOfferGoodsInfo>>> getSpecialOffers(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    @Headers({"Content-type:application/json"})
    @POST("/3921ab1b-6f04-4d29-b078-496c5a68bd42")
    @NotNull
    Observable<BaseResponse<List<BannerEntity>>> getBanners(@Header("Authorization") @NotNull String token);

    /**
     * The payload is a plain String rather than a parsed object.
     */
    @GET("/b52b9346-9805-4a38-a9dc-0a2d83f10955")
    @NotNull
    Observable<BaseResponse<String>> getConfigText(@Header("Authorization") @NotNull String accessToken);

    /**
     * Seen from Java, a Kotlin suspend function takes a trailing Continuation and returns either
     * its result or a suspension marker, hence the Object type; Kotlin callers call it from a
     * coroutine and receive the BaseResponse directly.
     */
    @Nullable
    @GET("/8df26c58-6211-485b-bdfc-706dafa3d7c9")
    Object getFriendListSuspend(@Header("Authorization") @NotNull String accessToken, @NotNull Continuation<? super BaseResponse<ArrayList<Friend>>> continuation);

    /**
     * Token-only GET returning one UserCoins.
     */
    @GET("/0c616f1a-29fb-4adf-bd31-05aa40ec4841")
    @NotNull
    Observable<BaseResponse<UserCoins>> getUserCoins(@Header("Authorization") @NotNull String accessToken);

    /**
     * Returns an ArrayList of VipInfo for the posted body.
     */
    @Headers({"content-type:application/json"})
    @POST("/edbc359a-6714-4430-a75e-974aea4f4b5c")
    @NotNull
    Observable<BaseResponse<ArrayList<VipInfo>>> getVipList(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * Like getConfigText, the payload is a String, but it comes from a different path.
     */
    @GET("/ae31b13f-7b9a-4a55-96dd-f4a5af56bd94")
    @NotNull
    Observable<BaseResponse<String>> getAgreementText(@Header("Authorization") @NotNull String accessToken);

    /**
     * The payload is a List of String.
     */
    @GET("/afbf990e-b11e-4ab8-af06-f5b614b8d48a")
    @NotNull
    Observable<BaseResponse<List<String>>> getTagList(@Header("Authorization") @NotNull String accessToken);

    /**
     * POST carrying only the token; Retrofit sends an empty body labelled with the JSON content
     * type.
     */
    @Headers({"Content-type:application/json"})
    @POST("/20c8efa1-53d1-4ddd-9203-8a3660926fc8")
    @NotNull
    Observable<BaseResponse<Migratebean>> getMigrationData(@Header("Authorization") @NotNull String accessToken);

    /**
     * Returns a single UpdateMediaResult for the posted body; getMediaUpdates is the list form.
     */
    @Headers({"content-type:application/json"})
    @POST("/750ecf16-557b-4da4-972d-aa690cda08ef")
    @NotNull
    Observable<BaseResponse<UpdateMediaResult>> updateMedia(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody requestBody);

    /**
     * Token and body go to one POST; the payload is a Boolean.
     */
    @Headers({"content-type:application/json"})
    @POST("/db130260-5a6b-4b10-b121-8f173fca8439")
    @NotNull
    Observable<BaseResponse<Boolean>> deleteAccount(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * Boolean-acknowledged POST with the token header.
     */
    @Headers({"Content-type:application/json"})
    @POST("/3d8bd9e4-4400-4ba0-889d-61c6da276d28")
    @NotNull
    Observable<BaseResponse<Boolean>> sendVerifyCode(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * The header parameter is named authorization but fills the Authorization header.
     */
    @Headers({"content-type:application/json"})
    @POST("/8a25390d-e0f1-4d97-a7a9-dd851750fced")
    @NotNull
    Observable<BaseResponse<Boolean>> changePassword(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody body);

    /**
     * The payload is one SessionModel built from the server's reply to the posted body.
     */
    @Headers({"content-type:application/json"})
    @POST("/432624d7-37c9-470f-a0e8-1fe745f309c3")
    @NotNull
    Observable<BaseResponse<SessionModel>> openSession(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * Boolean payload; the body carries everything besides the token.
     */
    @Headers({"content-type:application/json"})
    @POST("/cc0a4da0-4732-4a66-8d9f-9a520122e62b")
    @NotNull
    Observable<BaseResponse<Boolean>> blockUser(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * Token-only POST with a Boolean payload.
     */
    @Headers({"Conent-type:application/json"})
    @POST("/8b878ba0-2a0e-4a3b-982a-263077e397f5")
    @NotNull
    Observable<BaseResponse<Boolean>> heartbeat(@Header("Authorization") @NotNull String accessToken);

    /**
     * Returns a BillingOrderInfo for the posted body.
     */
    @Headers({"Content-type:application/json"})
    @POST("/85421a78-f9ee-4d96-ad91-c30cdb423aae")
    @NotNull
    Observable<BaseResponse<BillingOrderInfo>> getBillingOrder(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Token-only GET returning one NoticeInfo.
     */
    @GET("/eab62c69-7010-448c-928e-9f814908afb7")
    @NotNull
    Observable<BaseResponse<NoticeInfo>> getNotice(@Header("Authorization") @NotNull String authorization);

    /**
     * Boolean payload for the posted body.
     */
    @Headers({"content-type:application/json"})
    @POST("/6071da70-01b3-4861-a0fb-82f51b0cf3f9")
    @NotNull
    Observable<BaseResponse<Boolean>> followUser(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * The payload is a raw JsonObject, as in getVersionConfig, but this call takes a token.
     */
    @GET("/c46f34a0-ab6d-40eb-910c-540b865106d2")
    @NotNull
    Observable<BaseResponse<JsonObject>> getAppConfig(@Header("Authorization") @NotNull String accessToken);

    @Headers({"Content-type:application/json"})
    @POST("/b8077abb-b7cc-4725-8f74-2fdfb9b431cc")
    @NotNull
    Observable<BaseResponse<ArrayList<BlockItem>>> getBlockList(@Header("Authorization") @NotNull String authorization);

    /**
     * userId is sent as a query parameter; the payload is one UserInfo.
     */
    @GET("/447ea900-c092-427e-957f-4c3ac24c71df")
    @NotNull
    Observable<BaseResponse<UserInfo>> getUserInfo(@Header("Authorization") @NotNull String accessToken, @Query("userId") @NotNull String userId);

    /**
     * Boolean payload for the posted body.
     */
    @Headers({"Content-type:application/json"})
    @POST("/aebafd1d-2319-4254-8734-144c18d7743a")
    @NotNull
    Observable<BaseResponse<Boolean>> cancelSpecialFollow(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * broadcasterId is the only query parameter; the payload is a List of Media, the same type
     * getUserMedia returns.
     */
    @GET("/9e3e221b-3bc4-4064-8c78-41887c2da400")
    @NotNull
    Observable<BaseResponse<List<Media>>> getChargeMedia(@Header("Authorization") @NotNull String accessToken, @Query("broadcasterId") @NotNull String broadcasterId);

    /**
     * Boolean payload for the posted body.
     */
    @Headers({"Content-type:application/json"})
    @POST("/d43892b6-9110-4985-8ac8-1dd75b68c28a")
    @NotNull
    Observable<BaseResponse<Boolean>> switchBg(@Header("Authorization") @NotNull String accessToken, @Body @NotNull RequestBody body);

    /**
     * Declares no static headers and no body, so Retrofit sends an empty POST body with only the
     * token header.
     */
    @POST("/8b3a9cff-2994-406c-9735-cd60eafb02f4")
    @NotNull
    Observable<BaseResponse<Boolean>> activeHeartBeat(@Header("Authorization") @NotNull String accessToken);

    /**
     * Token-only GET whose payload is a Boolean.
     */
    @GET("/9c7bc7d1-bd06-4fa1-922a-2f3552390455")
    @NotNull
    Observable<BaseResponse<Boolean>> getCallCardAvailability(@Header("Authorization") @NotNull String accessToken);
}
