/*
 * Declares Retrofit endpoint methods, which a Retrofit instance turns into HTTP calls whose
 * relative paths resolve against its base URL. Every method sends the caller-supplied token as the
 * Authorization header. Methods returning an RxJava Observable issue the request once per
 * subscription and need an RxJava call adapter on that instance. Methods with a trailing
 * Continuation that return Object are Kotlin suspend functions and must be called from a
 * coroutine. Every result arrives wrapped in BaseResponse, and POST bodies come as prebuilt
 * RequestBody objects, so callers own the JSON encoding.
 */
package com.live.web;

import com.live.addition.task_pendant.LivingTime;
import com.live.addition.task_pendant.TaskPendantBean;
import com.live.bean.AnchorMission;
import com.live.pk.PKRtcToken;
import com.live.bean.CharmExchangeConfig;
import com.live.bean.CreateLiveRoomResp;
import com.live.bean.GetCharmFlowCategoryResp;
import com.live.bean.GetCharmFlowLiveDetailResp;
import com.live.bean.GetCharmFlowTotalResp;
import com.live.bean.LiveAskCopywritingResp;
import com.live.bean.LiveContributeRankDataResp;
import com.live.bean.LiveRoomBill;
import com.live.bean.LiveRoomIncomeFlow;
import com.live.bean.RoomAudiencesList;
import com.live.popup.anchor_guide.BroadcasterGuideStatus;
import com.live.popup.anchor_guide.CreateGuideLiveRoomResp;
import com.live.popup.anchor_guide.VideoConfig;
import com.fensara.live.biz.live.RoomUserList;
import com.live.bean.AnchorSearchLiveRoomItem;
import com.fensara.live.biz.live.UserIPCountry;
import com.fensara.live.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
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

public interface LiveApi {
    /**
     * A non-2xx reply reaches subscribers as an onError carrying Retrofit's HttpException, not as
     * an emitted BaseResponse, and the same holds for every Observable method here.
     */
    @NotNull
    @Headers({"Content-type:application/json"})
    @POST("57220ef2-5502-42da-92fc-89dd2a09d764")
    Observable<BaseResponse<LiveContributeRankDataResp>> fetchContributeRank(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    /**
     * The token is the only input, so each subscription sends an identical GET, and a retry or
     * resubscription repeats the request.
     */
    @GET("226f1576-02d1-42e0-ac38-ee6a59e29893")
    @NotNull
    Observable<BaseResponse<TaskPendantBean>> fetchTaskPendant(@NotNull @Header("Authorization") String token);

    @GET("24e4a688-ddbd-4697-9131-9dadaec64d03")
    @NotNull
    Observable<BaseResponse<UserIPCountry>> fetchUserIpCountry(@NotNull @Header("Authorization") String token);

    /**
     * In suspend form, the Object return is either the BaseResponse or the coroutine suspension
     * marker, and HTTP or I/O failures are thrown as exceptions at the call site.
     */
    @GET("35ff85cf-97dc-4837-a2fb-afe69c509db1")
    Object fetchCharmExchangeConfig(@NotNull @Header("Authorization") String token, @NotNull Continuation<? super BaseResponse<CharmExchangeConfig>> continuation);

    @GET("9fe11937-38b1-4967-9fb3-f74ef1402624")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<LiveAskCopywritingResp>> fetchAskCopywriting(@NotNull @Header("Authorization") String token);

    @GET("a983f54a-b1ab-4c3b-a559-87bff30601eb")
    @NotNull
    Observable<BaseResponse<LivingTime>> fetchLivingTime(@NotNull @Header("Authorization") String token);

    @GET("10f6fb22-49ea-4637-9080-47ae97f4c9f0")
    Object fetchVideoConfig(@NotNull @Header("Authorization") String token, @NotNull Continuation<? super BaseResponse<VideoConfig>> continuation);

    /**
     * Retrofit URL-encodes both values and appends them as the channelId and apiVer parameters;
     * neither has a default here.
     */
    @GET("fed01041-aa0a-4a01-81ce-7e4b6ad53f96")
    @Headers({"Content-type:application/json"})
    Object getRoomInfo(@NotNull @Header("Authorization") String token, @NotNull @Query("channelId") String channelId, @NotNull @Query("apiVer") String apiVer, @NotNull Continuation<? super BaseResponse<AnchorSearchLiveRoomItem>> continuation);

    @Headers({"Content-type:application/json"})
    @POST("1e2c65fb-ba93-4d0b-9d87-8510d2898260")
    @NotNull
    Observable<BaseResponse<Boolean>> submitContent(@NotNull @Header("Authorization") String token, @NotNull @Query("content") String content);

    /**
     * Retrofit treats the static Content-type entry as the body's media type, overriding whatever
     * type the RequestBody was created with.
     */
    @Headers({"Content-type:application/json"})
    @POST("1f6cd1a2-6211-441a-994a-0008c0fd39e7")
    @NotNull
    Observable<BaseResponse<CreateLiveRoomResp>> createLiveRoom(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    /**
     * BaseResponse<Object> leaves the payload's runtime type to the converter on the Retrofit
     * instance; submitOperation and postAction share this shape.
     */
    @Headers({"Content-type:application/json"})
    @POST("28001485-87ab-4e0c-9e1c-dc3e454543b0")
    Object submitRequest(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * A POST with no body and no channel that decodes the same LiveRoomBill type as
     * getRoomBill, which narrows by channelId over GET.
     */
    @Headers({"Content-type:application/json"})
    @POST("2ac7724e-a61c-42f7-a087-3efdd7c4078a")
    Object closeLiveRoom(@NotNull @Header("Authorization") String token, @NotNull Continuation<? super BaseResponse<LiveRoomBill>> continuation);

    /**
     * pageId is a required string and pageSize a primitive int, so both always appear in the
     * query, unlike the nullable pageId of the audience calls.
     */
    @GET("cfd95dcb-abcc-4e5c-927e-3ffb5684a446")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<LiveRoomIncomeFlow>> fetchLiveRoomIncomeFlow(@NotNull @Header("Authorization") String token, @NotNull @Query("channelId") String channelId, @NotNull @Query("pageId") String pageId, @Query("pageSize") int pageSize);

    @Nullable
    @POST("52373c04-fd11-4672-a770-fc0603d68461")
    @Headers({"Content-type:application/json"})
    Object submitCheck(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * The primitives are always sent, and parameters keep declaration order: page 2, size 20 and
     * channelId c1 give ?page=2&size=20&channelId=c1.
     */
    @GET("01d6b572-cce3-4309-a651-01c7fb5f9401")
    @Headers({"Content-type:application/json"})
    Object fetchRoomUserList(@NotNull @Header("Authorization") String token, @Query("page") int page, @Query("size") int size, @NotNull @Query("channelId") String channelId, @NotNull Continuation<? super BaseResponse<RoomUserList>> continuation);

    @POST("5963a3e4-bbaf-4ed5-a247-ece279dfed09")
    @Headers({"Content-type:application/json"})
    Object postGuideStatus(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<BroadcasterGuideStatus>> continuation);

    @GET("5b3ccf61-f5a2-48b1-b655-7af679404129")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<RoomAudiencesList>> fetchRoomAudiences(@NotNull @Header("Authorization") String token, @Query("pageId") @Nullable String pageId, @Query("limit") int limit, @NotNull @Query("channelId") String channelId);

    @POST("24939378-fce1-445d-a3a1-ca361daa772d")
    @Headers({"Content-type:application/json"})
    Object submitOperation(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Mirrors fetchRoomAudiences in parameters, null-pageId handling and result type; only the
     * path differs.
     */
    @GET("d8b13cd7-3476-49b3-808b-34ebbdc240f3")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<RoomAudiencesList>> fetchRoomViewers(@NotNull @Header("Authorization") String token, @Query("pageId") @Nullable String pageId, @Query("limit") int limit, @NotNull @Query("channelId") String channelId);

    @NotNull
    @Headers({"Content-type:application/json"})
    @POST("4c6d6cf0-0335-410f-b719-f4d16eb7454d")
    Observable<BaseResponse<Boolean>> submitToggle(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    @NotNull
    @Headers({"Content-type:application/json"})
    @POST("8f6c1dd4-1a4f-4322-884b-a4c17d9f2280")
    Observable<BaseResponse<Boolean>> submitSettingChange(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    @NotNull
    @Headers({"Content-type:application/json"})
    @POST("11cc641a-9aa0-4bec-ac5b-600607c3cb6c")
    Observable<BaseResponse<Boolean>> submitStatusChange(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    /**
     * Returns data through a POST whose JSON body carries the inputs instead of query parameters;
     * fetchCharmFlowTotal and fetchCharmFlowCategory take the same shape.
     */
    @Headers({"Content-type:application/json"})
    @POST("494b7ecc-dc1a-43d4-abc9-ff4ee0cb59b5")
    Object getCharmFlowLiveDetail(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<GetCharmFlowLiveDetailResp>> continuation);

    /**
     * Takes only the token. The count is a boxed Integer inside BaseResponse, so unboxing a null
     * value throws NullPointerException.
     */
    @NotNull
    @Headers({"Content-type:application/json"})
    @POST("6611faba-72ca-4063-82b5-386a30eeade9")
    Observable<BaseResponse<Integer>> fetchCount(@NotNull @Header("Authorization") String token);

    @Headers({"Content-type:application/json"})
    @POST("776a9bd9-d384-477a-b7bf-0a79e1e23da6")
    Object createGuideLiveRoom(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<CreateGuideLiveRoomResp>> continuation);

    @POST("18d9fad4-42c1-4512-a81f-4bc963a0df02")
    @Headers({"Content-type:application/json"})
    Object submitConfirm(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    @Headers({"Content-type:application/json"})
    @POST("73ec512c-dc37-4345-930d-8e4032733769")
    Object submitBooleanUpdate(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    @Headers({"Content-type:application/json"})
    @POST("952c9f05-fd9d-4b6b-b891-f52052876efd")
    @NotNull
    Observable<BaseResponse<Object>> postAction(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    /**
     * Retrofit passes the converter the full generic return type, so the AnchorMission element
     * type is known during decoding despite erasure.
     */
    @GET("39e19822-9c8a-4045-8bc7-796c009b5970")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<List<AnchorMission>>> fetchAnchorMissions(@NotNull @Header("Authorization") String token);

    @NotNull
    @POST("682acc5d-bf6f-4d57-88bb-b4d8b1cf7336")
    @Headers({"Content-type:application/json"})
    Observable<BaseResponse<Boolean>> submitFlagUpdate(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    @POST("83058281-d0ab-424f-b3fe-36ca3474779a")
    @Headers({"Content-type:application/json"})
    Object fetchCharmFlowTotal(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<GetCharmFlowTotalResp>> continuation);

    /**
     * channelId is nullable; when it is null Retrofit drops the parameter, leaving a GET that
     * carries only the token.
     */
    @GET("259ac25a-fdb4-449f-8058-cd268b015af0")
    @Headers({"Content-type:application/json"})
    Object getRoomBill(@NotNull @Header("Authorization") String token, @Nullable @Query("channelId") String channelId, @NotNull Continuation<? super BaseResponse<LiveRoomBill>> continuation);

    @POST("c517349b-1a67-4d87-8e8b-b615e890e43a")
    @Headers({"Content-type:application/json"})
    Object fetchCharmFlowCategory(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<GetCharmFlowCategoryResp>> continuation);

    /**
     * The payload is declared as Kotlin Unit, so the typed result carries nothing beyond
     * BaseResponse's own fields.
     */
    @Headers({"Content-type:application/json"})
    @POST("e51c9eb4-ee84-4bce-85a7-c67e7111c6db")
    Object postCommand(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Unit>> continuation);

    /**
     * An empty holder: every method above is abstract, so there are no default bodies to place
     * here.
     */
    public static final class DefaultImpls {
    }

    @POST("5d2bbca8-4109-4ac5-98cb-767fdded0b28")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<Boolean>> submitAction(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    @POST("bc67a265-765e-4cc3-b825-61ef32d90e06")
    @Headers({"Content-type:application/json"})
    @NotNull
    Observable<BaseResponse<Boolean>> submitOption(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody);

    @POST("8d23d51c-b85f-48bd-b3cc-d8fab4ba0273")
    @Headers({"Content-type:application/json"})
    Object setMicStatus(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("2bd46efc-5e44-4165-9e75-d820a0c6fab7")
    @Headers({"Content-type:application/json"})
    Object submitFaceStatus(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("f09a7a1b-9677-4a0a-94cc-06356cae077a")
    @Headers({"Content-type:application/json"})
    Object fetchRelayToken(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<PKRtcToken>> continuation);

    @POST("1bb407c9-18de-4d59-9b42-aed5150b3cdf")
    @Headers({"Content-type:application/json"})
    Object sendInvitation(@NotNull @Header("Authorization") String token, @NotNull @Body RequestBody requestBody, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);
}
