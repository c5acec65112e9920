/*
 * Declares the server endpoints of the live app for Retrofit. Retrofit builds an implementation at
 * runtime that turns each method call into one HTTP request on a path relative to the client's
 * base URL, then converts the reply into a BaseResponse holding the declared payload type. Two
 * calling styles sit side by side. Methods that return an RxJava Observable send nothing until
 * they are subscribed. Methods that return Object and end in a Continuation are Kotlin suspend
 * functions that resume with the parsed reply. Most methods send the caller's token as the
 * Authorization header; write calls carry a JSON RequestBody the caller builds, and read calls
 * carry @Query values.
 */
package com.fensara.live.biz.live;

import com.fensara.live.biz.lucky_bag.LuckyBagInfoResp;
import com.fensara.live.biz.liv.game_diamond.GameDiamondExchangeDiamondHomeResp;
import com.fensara.live.biz.liv.usercenter.diamonds.DiamondTime;
import com.fensara.live.biz.liv.usercenter.diamonds.ResellerPaymentInfo;
import com.fensara.live.biz.account.AccountInfo;
import com.fensara.live.biz.customerservice.info.CsInfo;
import com.fensara.live.biz.entity.BillingOrderInfo;
import com.fensara.live.biz.entity.OrderRespone;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.level.LevelEquityResp;
import com.fensara.live.biz.level.LevelInfo;
import com.fensara.live.biz.liv.usercenter.follow_and_fans.FansInfo;
import com.fensara.live.biz.live.bean.GiftItemBean;
import com.fensara.live.biz.live.bean.PackageGiftItemBean;
import com.fensara.live.biz.live.bean.PackageUseResultInfo;
import com.fensara.live.biz.live.new_user.NewUserGiftBean;
import com.fensara.live.biz.live.recharge.ResellerBean;
import com.fensara.live.biz.registration.dialog.AnchorInfoBean;
import com.fensara.live.biz.store.pay.info.ChannelInfo;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.biz.liv.usercenter.invite.InviteActivityBean;
import com.fensara.live.biz.liv.usercenter.user_task.GameGuideResp;
import com.fensara.live.biz.game.turntable.SwGameInfoResp;
import com.fensara.live.biz.liv.usercenter.feedback.FeedbackTypesBean;
import com.fensara.live.biz.liv.usercenter.diamonds.DiamondRecords;
import kotlin.Unit;
import com.google.gson.JsonElement;
import com.fensara.live.biz.liv.usercenter.income_center.BecomeResellerHome;
import com.fensara.live.biz.search.StatusInfo;
import com.live.pk.PkResultResp;
import com.live.pk.MiniPkResultResp;
import com.live.bean.LiveNormalize;
import com.fensara.live.biz.login.anchor.CSInfo;
import com.fensara.live.biz.login.OtpResult;
import com.fensara.live.biz.live.patrol.PatrolConfigBean;
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskInfo;
import com.fensara.live.biz.liv.usercenter.user_task.PopupResp;
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp;
import com.fensara.live.biz.liv.game_diamond.GameDiamondRule;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import com.fensara.live.biz.game.turntable.SwGameConfigResp;
import com.fensara.live.biz.liv.game_diamond.GameDiamondExchangeDiamondHomeResp;
import com.fensara.live.biz.liv.usercenter.diamonds.DiamondTime;
import com.fensara.live.biz.liv.usercenter.diamonds.ResellerPaymentInfo;
import com.fensara.live.biz.liv.usercenter.income_center.IncomeCenterHomeV2;
import com.fensara.live.biz.liv.usercenter.income_center.IncomeCenterOption;
import com.fensara.live.biz.liv.usercenter.income_center.WeeklyEarningsInfo;
import com.fensara.live.biz.liv.usercenter.invite.AnchorInviteUserRecord;
import com.fensara.live.biz.liv.usercenter.invite.AnchorRecordRespV2;
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo;
import com.fensara.live.biz.liv.usercenter.invite.InviteTabBean;
import com.fensara.live.biz.liv.usercenter.invite.InviteUserGiftProportionResp;
import com.fensara.live.biz.liv.usercenter.invite.InviteUserRecord;
import com.fensara.live.biz.liv.usercenter.invite.RecordResp;
import com.fensara.live.biz.liv.usercenter.invite.RecordRespV2;
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskInLiveBean;
import com.fensara.live.biz.login.anchor.GuideInfo;
import com.fensara.live.dialogs.activity_banner.ActivityBannerBean;
import com.fensara.live.dialogs.select_country.CountryBeanInfo;
import com.live.anchor_task.mid_east.dialog.AnchorTaskMessage;
import com.live.pk.PKStartMatchResp;
import com.live.pk.PkPageResp;
import com.live.pk.PkSettingResp;
import com.live.pk.RecommendInviteBean;
import com.live.pk.SearchRecords;
import com.fensara.live.biz.lucky_bag.LuckyBagConfigResp;
import com.fensara.live.biz.lucky_bag.LuckyBagInfoResp;
import com.fensara.live.biz.lucky_bag.ReceiveRecordModel;

public interface LiveApi {
    /**
     * Retrofit treats a trailing Continuation parameter as a Kotlin suspend function, so Kotlin
     * callers see a suspend fun returning BaseResponse of ResellerBean. A non-2xx status makes the
     * suspended call throw instead of resuming with a value.
     */
    @GET("31c0af36-4ccd-4b24-ac1a-1bcc00846c62")
    @Headers("Content-type:application/json")
    Object fetchReseller(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<ResellerBean>> continuation
    );

    /**
     * The caller serialises the JSON into the RequestBody, and the static Content-type header
     * declares it as JSON. The Observable is cold: nothing is sent until subscription, and every
     * new subscriber sends the request again, so resubscribing repeats the write.
     */
    @POST("fe58c762-e76c-45b4-ae98-89dfd528b8da")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitAction(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token. The reply is unwrapped by the caller from BaseResponse into
     * LiveStrategy.
     */
    @GET("0f011d44-a145-4ebc-b985-51c336b3d2a0")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveStrategy>> fetchLiveStrategy(
            @Header("Authorization") @NotNull String token
    );

    /**
     * The RTC token comes back inside GetRtcTokenResp; the body that selects what the token is for
     * is built entirely by the caller.
     */
    @POST("1c5aa485-cf1f-4fca-af01-b5e00dbcc344")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<GetRtcTokenResp>> fetchRtcToken(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Returns only a Boolean inside BaseResponse, so the caller learns whether the server accepted
     * the toggle but gets no new state back.
     */
    @POST("8f5635ef-691a-4042-969f-97a4fd0343fa")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitToggle(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Unlike most GET methods here, this one declares no static Content-type header; it sends only
     * the Authorization header with no query values.
     */
    @GET("2f0e6720-33ae-4507-922a-9f98e1b94923")
    Object fetchAristocratList(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<AristocratListResp>> continuation
    );

    /**
     * Reads FreeGiftInfo. claimFreeGift further down returns the same type from a POST, so a
     * screen can refresh its free-gift state from either reply.
     */
    @GET("fff38528-d1ae-417f-a6c1-4b1fe1120e91")
    @NotNull
    Observable<BaseResponse<FreeGiftInfo>> fetchFreeGift(
            @Header("Authorization") @NotNull String token
    );

    /**
     * Boolean result only; if the caller needs the changed setting afterwards, it must read it
     * again separately.
     */
    @POST("8c5a0e6a-fecb-438b-82b7-6348eee88c13")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitSettingChange(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Posts the caller's JSON and parses the reply into PackageUseResultInfo rather than a bare
     * Boolean, so the outcome of using a package item comes back in that object.
     */
    @POST("b2e31508-e51b-489e-8972-c037908ce2b8")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<PackageUseResultInfo>> usePackageItem(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Returns a plain List of SearchLiveRoomItem with no paging wrapper, unlike
     * fetchSearchRoomPage, which wraps the same item type in PageData.
     */
    @POST("03451e16-dc26-49dd-ae27-9bda1110d373")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<SearchLiveRoomItem>>> searchLiveRooms(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Both query values are non-null Strings, so both are always appended, for example
     * channelId=abc&apiVer=2. The reply is a single SearchLiveRoomItem rather than a list.
     */
    @GET("fed01041-aa0a-4a01-81ce-7e4b6ad53f96")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<SearchLiveRoomItem>> fetchLiveRoom(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @NotNull String channelId,
            @Query("apiVer") @NotNull String apiVer
    );

    /**
     * Boolean-only reply to a JSON post; any failure detail is whatever BaseResponse carries
     * besides the Boolean.
     */
    @POST("8113f5a4-c228-4f3d-acba-e21815f681be")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitLiveConfirm(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * The ranking is selected by the JSON body, and the parsed reply is GetFreeGiftRankResp.
     */
    @POST("67b9b56d-2625-4dd6-a2b3-00f902c83d17")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<GetFreeGiftRankResp>> fetchFreeGiftRank(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Shares LiveContributeRankDataResp with fetchContributeRankByPeriod but uses a different
     * path, so the two cannot be swapped just by changing the body.
     */
    @POST("858dcdae-58db-412a-8c48-6ccb5cd03504")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveContributeRankDataResp>> fetchContributeRank(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    @GET("654a5577-ea52-4cf9-9a10-99ee82f75fb8")
    @NotNull
    Observable<BaseResponse<ActivityRankHistoryDataResp>> fetchActivityRankHistory(
            @Header("Authorization") @NotNull String token,
            @Query("userId") @Nullable String userId
    );

    /**
     * Reads the gift panel's tab layout as GiftTabResp; it takes no parameters besides the token.
     */
    @GET("2ec63d9e-2334-4925-9da0-38c1a836b842")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<GiftTabResp>> fetchGiftTabs(
            @Header("Authorization") @NotNull String token
    );

    /**
     * The reply is a List of LevelEquityResp inside BaseResponse; an empty list is a valid result.
     */
    @GET("c8a9b336-577d-41b0-903b-f0a83b981e17")
    @NotNull
    Observable<BaseResponse<List<LevelEquityResp>>> fetchLevelEquities(
            @Header("Authorization") @NotNull String token
    );

    /**
     * Creates an order from the caller's JSON and parses the reply into OrderRespone (type name as
     * declared).
     */
    @POST("0703a192-2bdb-41a4-a56c-5013092bb3f1")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<OrderRespone>> createOrder(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token and returns LiveEmojiResp.
     */
    @GET("6f1162e8-6c6b-4350-b54b-0b6ed3a59458")
    @NotNull
    Observable<BaseResponse<LiveEmojiResp>> fetchLiveEmojis(
            @Header("Authorization") @NotNull String token
    );

    @POST("cf021386-5a4c-46a8-9a68-17f12a353f0a")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<PromotionExtraInfo>>> fetchPromotionExtras(
            @Header("Authorization") @Nullable String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Returns InvitationResp. queryUserInviter further down returns the same type on a different
     * path, as a suspend call.
     */
    @GET("3ae7a851-6306-4f44-8e6c-9916c13408f8")
    @NotNull
    Observable<BaseResponse<InvitationResp>> fetchInvitation(
            @Header("Authorization") @NotNull String token
    );

    /**
     * The POST path is shared with fetchBroadcastStatusListSuspend, so both styles hit the same
     * server endpoint and parse the same list of BroadcastLiveStatus.
     */
    @POST("2e0ccb2a-0f74-4ea4-a4e2-fb5ea63c072b")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<BroadcastLiveStatus>>> fetchBroadcastStatusList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * userId is a primitive long, so it is always sent; a 0 goes out as userId=0 rather than being
     * dropped. channelId is non-null and is also always sent.
     */
    @GET("ccc8944f-54a8-42af-ab09-dab65d8f067c")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<GetTreasureResp>> fetchTreasure(
            @Header("Authorization") @NotNull String token,
            @Query("userId") long userId,
            @Query("channelId") @NotNull String channelId
    );

    /**
     * Declared as ArrayList rather than List, so the converter must produce an ArrayList of
     * DiamondsGoods; changing it to List would change the Java type callers receive.
     */
    @POST("264a03ce-b3f6-46d5-aac4-caf2d5ef3983")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ArrayList<DiamondsGoods>>> fetchDiamondsGoodsList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token; the balance data comes back in DiamondAccount.
     */
    @GET("a1b9310e-48c2-457e-b92d-470c3ea22478")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<DiamondAccount>> fetchDiamondAccount(
            @Header("Authorization") @NotNull String token
    );

    /**
     * Returns a List of MedalsLabelsCategory. This GET declares no static Content-type header.
     */
    @GET("04ad9fc1-574b-4347-a7ad-875601ee7d11")
    @NotNull
    Observable<BaseResponse<List<MedalsLabelsCategory>>> fetchMedalLabelCategories(
            @Header("Authorization") @NotNull String token
    );

    /**
     * Returns a List of SendGiftResp, which can hold more than one result for a single send
     * request. sendGiftsSuspend uses a different path but parses the same list type.
     */
    @POST("82102ee7-ba72-44fa-b9be-a4030d4d1d4b")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<SendGiftResp>>> sendGifts(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * A POST whose reply is the updated FreeGiftInfo, the same type fetchFreeGift reads, so the
     * caller can update its state from the claim's reply.
     */
    @POST("03fb7af7-549a-462e-a5cc-39e354908b54")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<FreeGiftInfo>> claimFreeGift(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * A suspend POST with a JSON body; the reply is NewUserGiftBean.
     */
    @POST("5c3230cb-ffcf-4e82-bdca-e68ed9927c05")
    @Headers("Content-type:application/json")
    Object fetchNewUserGift(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<NewUserGiftBean>> continuation
    );

    /**
     * Boolean result only.
     */
    @POST("c712972b-48ba-4d8a-85f1-de1c645403b2")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitUpdate(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Fetches fans with a POST body, which presumably carries the paging or filter fields; the
     * reply is a List of FansInfo, the same element type fetchFollowingList returns from a GET.
     */
    @POST("f1ed28f2-8e72-4c40-8584-8e281360e150")
    @Headers("Content-type:application/json")
    Object fetchFans(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<FansInfo>>> continuation
    );

    @GET("75dc9662-dd1f-4fa5-b0ec-db8dd08ae024")
    @NotNull
    Observable<BaseResponse<UserInfo>> fetchUserInfo(
            @Header("Authorization") @NotNull String token,
            @Query("userId") @NotNull String userId
    );

    /**
     * Reads the billing order described by the caller's JSON body into BillingOrderInfo.
     */
    @POST("9423b4d1-5a4b-4b8f-a075-67ec7ddffd7e")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<BillingOrderInfo>> fetchBillingOrder(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * goodsId is nullable and is omitted from the query when null. The reply is ChannelInfo.
     */
    @GET("e3019066-8c61-4c06-b99a-28a4411064bb")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ChannelInfo>> fetchchanelId(
            @Header("Authorization") @NotNull String token,
            @Query("goodsId") @Nullable String goodsId
    );

    /**
     * Returns a List of DecoratorItem. fetchDecoratorList posts to another path and returns an
     * ArrayList of the same element type.
     */
    @POST("ed74d815-ed77-4f43-83b5-fe40ea53c9df")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<DecoratorItem>>> fetchDecorators(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    @POST("ce832ab7-cc44-41bb-b9bb-0ccd1bfeff1d")
    @Headers("content-type:application/json")
    @NotNull
    Observable<BaseResponse<CsInfo>> getCustomerService(
            @Header("Authorization") @NotNull String token
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("da5f3ab6-af52-4c17-bcc2-92a27c754d44")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitApply(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("0ff4aa7e-058e-4a13-bfdb-770376b4a09e")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitCancel(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token and parses WheelPrizeResp.
     */
    @GET("e58b4766-be7e-4be8-8601-fe6fe4b29256")
    @NotNull
    Observable<BaseResponse<WheelPrizeResp>> fetchWheelPrize(
            @Header("Authorization") @NotNull String token
    );

    @GET("008e1c5b-a593-4bb2-8279-1e14ad8b2f66")
    @NotNull
    Observable<BaseResponse<AnchorInfoBean>> fetchAnchorInfo(
            @Header("Authorization") @NotNull String token,
            @Query("inviteCode") @NotNull String inviteCode
    );

    /**
     * Cursor paging: pageId is nullable and is left out when null, while limit, category, tag,
     * reload and apiVer are always sent. For example, pageId null, limit 20, reload true gives
     * ?limit=20&category=…&tag=…&reload=true&apiVer=….
     */
    @GET("872ace1b-25ef-4371-8324-46ddb1489a3c")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<PageData<SearchLiveRoomItem>>> fetchSearchRoomPage(
            @Header("Authorization") @NotNull String token,
            @Query("pageId") @Nullable String pageId,
            @Query("limit") int limit,
            @Query("category") @NotNull String category,
            @Query("tag") @NotNull String tag,
            @Query("reload") boolean reload,
            @Query("apiVer") @NotNull String apiVer
    );

    /**
     * Takes no Authorization parameter, so this method sets no token header itself; only the JSON
     * body is sent.
     */
    @POST("bc3cb248-b729-40b2-9598-332795d42b7a")
    @Headers("content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitReport(
            @Body @NotNull RequestBody body
    );

    /**
     * Has no token parameter, and it returns the same AccountInfo type as loginByPassword and
     * verifyOtp.
     */
    @POST("6d5123d0-525f-4843-9f55-0294c57b44cf")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<AccountInfo>> getAccountInfo(
            @Body @NotNull RequestBody body
    );

    /**
     * Both the token and orderNo are nullable. A null token drops the Authorization header, and a
     * null orderNo drops the query value.
     */
    @GET("d6a7fec0-9b09-4f79-bae1-4203b79e079c")
    @NotNull
    Observable<BaseResponse<DiamondsGoods>> fetchDiamondsGoods(
            @Header("Authorization") @Nullable String token,
            @Query("orderNo") @Nullable String orderNo
    );

    /**
     * Takes only the token and parses LevelInfo.
     */
    @GET("ce1454ee-61e4-4ab8-b35c-cedff6460503")
    @NotNull
    Observable<BaseResponse<LevelInfo>> fetchLevelInfo(
            @Header("Authorization") @NotNull String token
    );

    /**
     * The recharge page content is selected by the JSON body and parsed into RechargePageData.
     */
    @POST("3f8c265f-0f73-49fc-9637-62dc576c8257")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<RechargePageData>> fetchRechargePage(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("4b190cc8-4a1e-4a1a-9bed-b5dd13a9fb26")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitBind(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Shares LiveRankDataResp with fetchLiveRankSnapshot, which posts to a different path.
     */
    @POST("8c4a759f-3cce-4c85-a2f3-c964b44bbe1c")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveRankDataResp>> fetchLiveRank(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Declared with ArrayList, like fetchDiamondsGoodsList; the element type is the same
     * DecoratorItem that fetchDecorators returns.
     */
    @POST("1cf7ed5a-0639-4c43-9866-cdd813030827")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ArrayList<DecoratorItem>>> fetchDecoratorList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token and parses RecommendInfo.
     */
    @GET("d071620f-313b-4449-90e7-e24ba3446b25")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<RecommendInfo>> fetchRecommendInfo(
            @Header("Authorization") @NotNull String token
    );

    /**
     * Single-user read; userId is omitted when null. fetchUserInfoExtraList posts a body and
     * returns a List of the same UserInfoExtra type.
     */
    @GET("ee0f2eb7-a00d-4f9f-abef-4f680e8fd39c")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<UserInfoExtra>> fetchUserInfoExtra(
            @Header("Authorization") @NotNull String token,
            @Query("userId") @Nullable String userId
    );

    /**
     * Returns a List of LiveAdData chosen by the caller's JSON body.
     */
    @POST("52428834-9101-487c-8a2b-f561d47e86f0")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<LiveAdData>>> fetchLiveAds(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * The Java parameter is channel_name, but the query key sent is channelName, the same key
     * fetchGiftCallRoom uses.
     */
    @GET("00c5c61a-d23f-4284-8253-0700a925ceaa")
    @NotNull
    Observable<BaseResponse<LiveGiftCallStatus>> fetchGiftCallStatus(
            @Header("Authorization") @NotNull String token,
            @Query("channelName") @Nullable String channel_name
    );

    /**
     * Returns a List of LiveCallGift selected by the JSON body.
     */
    @POST("f22a92c6-2c00-4288-a1b3-9c9117436510")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<List<LiveCallGift>>> fetchCallGifts(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Same response type as fetchLiveRank but on another path; the body the caller builds selects
     * the snapshot.
     */
    @POST("5871c6cb-c36c-4ccd-8c4a-251063136bfb")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveRankDataResp>> fetchLiveRankSnapshot(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    @GET
    @Streaming
    Object downloadFile(
            @Url @NotNull String url,
            @NotNull Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("e105c208-c298-4c6a-9f35-cc0eca9363fd")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitMark(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("ec5507ba-7c14-4112-8c56-fb89a71725fa")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitNotify(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * type is always sent; scene is nullable and dropped when null. The reply is a List of
     * ReachInfo.
     */
    @GET("0af4cdc8-de16-4041-a951-638ce020e678")
    @NotNull
    Observable<BaseResponse<List<ReachInfo>>> fetchReachInfo(
            @Header("Authorization") @NotNull String token,
            @Query("scene") @Nullable String scene,
            @Query("type") @NotNull String type
    );

    /**
     * Uses the same channelName query key as fetchGiftCallStatus, but parses LiveGiftCallRoom.
     */
    @GET("fbd00b47-d772-45d7-94dc-07cb82010bb4")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveGiftCallRoom>> fetchGiftCallRoom(
            @Header("Authorization") @NotNull String token,
            @Query("channelName") @Nullable String channel_name
    );

    /**
     * A suspend POST returning a List of UserAristocratInfo. The header is declared in lowercase,
     * which HTTP treats the same as Content-type.
     */
    @POST("9f42e2e5-0b50-4b9b-be1d-8b57addf26b6")
    @Headers("content-type:application/json")
    Object fetchUserAristocrats(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<UserAristocratInfo>>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("11cc641a-9aa0-4bec-ac5b-600607c3cb6c")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitRecord(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * The payload is a bare String inside BaseResponse; any structure it holds has to be parsed by
     * the caller.
     */
    @POST("655b402f-6ce0-4a5b-b153-9e59a1c78985")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<String>> requestString(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * type is a boxed Integer, so null omits it and 3 sends type=3; tag is dropped when null. The
     * reply is an ArrayList of GiftItemBean.
     */
    @GET("f2643a1c-5d06-4186-a965-2efb7309d6c4")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ArrayList<GiftItemBean>>> fetchGiftItems(
            @Header("Authorization") @NotNull String token,
            @Query("type") @Nullable Integer type,
            @Query("tag") @Nullable String tag
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("73bda2fe-4ea5-4229-8ab8-ee29319657ab")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitState(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    @POST("02d797d5-af23-4c2f-af29-325fa2df52f7")
    @Headers("content-type:application/json")
    Object submitRegistration(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody requestBody,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    @POST("c7dcca85-41bb-41b8-ad16-dfa391e86f52")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ExistingUserReward>> claimExistingUserReward(
            @Header("Authorization") @NotNull String token
    );

    @GET("d8b13cd7-3476-49b3-808b-34ebbdc240f3")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<RoomAudiencesList>> fetchRoomAudiences(
            @Header("Authorization") @NotNull String token,
            @Query("pageId") @Nullable String page,
            @Query("limit") int limit,
            @Query("channelId") @NotNull String channelId
    );

    /**
     * Returns an ArrayList of PackageGiftItemBean selected by the JSON body.
     */
    @POST("17231820-e77a-40a0-90b2-c8b0ad82898a")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ArrayList<PackageGiftItemBean>>> fetchPackageGifts(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * A different path from sendGifts, yet both parse a List of SendGiftResp.
     */
    @POST("065552b5-7357-4736-87a6-7c68e73612e5")
    @Headers("Content-type:application/json")
    Object sendGiftsSuspend(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<SendGiftResp>>> continuation
    );

    /**
     * Parses the same LiveContributeRankDataResp as fetchContributeRank; the period is chosen
     * through the caller's JSON body.
     */
    @POST("57220ef2-5502-42da-92fc-89dd2a09d764")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveContributeRankDataResp>> fetchContributeRankByPeriod(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Same path and payload as fetchBroadcastStatusList, exposed as a suspend call.
     */
    @POST("2e0ccb2a-0f74-4ea4-a4e2-fb5ea63c072b")
    @Headers("Content-type:application/json")
    Object fetchBroadcastStatusListSuspend(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<BroadcastLiveStatus>>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("dca7851c-f8bf-4c57-9a99-5570b15cb0d4")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitFlag(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Page-number paging with page and size, both primitives that are always sent, rather than the
     * pageId cursor used by fetchRoomAudiences.
     */
    @GET("01d6b572-cce3-4309-a651-01c7fb5f9401")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<RoomUserList>> fetchRoomUsers(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("size") int size,
            @Query("channelId") @NotNull String channelId
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("fb22fb24-8f57-41ff-9875-af690b3b22f9")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitCheck(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * The query key is searchUserId, fed from the user_id parameter; a null id leaves the key out.
     * The reply is an ArrayList of LiveGiftReceived.
     */
    @GET("2acab6b6-b262-4008-8759-401f48bd0ea0")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<ArrayList<LiveGiftReceived>>> fetchReceivedGifts(
            @Header("Authorization") @NotNull String token,
            @Query("searchUserId") @Nullable String user_id
    );

    /**
     * Same query key and element type as fetchReceivedGifts, but on another path and without the
     * static Content-type header.
     */
    @GET("10f723a9-a9d1-4965-b8a3-1f6f70298149")
    @NotNull
    Observable<BaseResponse<ArrayList<LiveGiftReceived>>> fetchReceivedGiftHistory(
            @Header("Authorization") @NotNull String token,
            @Query("searchUserId") @Nullable String user_id
    );

    /**
     * Batch form of fetchUserInfoExtra: the ids travel in the JSON body and the reply is a List of
     * UserInfoExtra.
     */
    @POST("08f63567-430c-47ae-9eae-b07dcf84820c")
    @Headers("Content-type:application/json")
    Object fetchUserInfoExtraList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<UserInfoExtra>>> continuation
    );

    /**
     * pageFlag is nullable and omitted when null; the reply is InviteUrl.
     */
    @GET("156a9a0a-de33-46c0-89d3-5867b5e4e22e")
    Object fetchInviteUrl(
            @Header("Authorization") @NotNull String token,
            @Query("pageFlag") @Nullable String pageFlag,
            @NotNull Continuation<? super BaseResponse<InviteUrl>> continuation
    );

    /**
     * Takes only the token; the reply is RedDotInfoResp.
     */
    @GET("b557d98d-bdb0-48c0-995f-0b424c2eb6b1")
    Object fetchRedDotInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<RedDotInfoResp>> continuation
    );

    /**
     * Takes only the token; the reply is LiveNormalize from the com.live.bean package.
     */
    @GET("44b45e45-764c-4991-95c8-980c6ff79942")
    Object fetchLiveNormalize(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<LiveNormalize>> continuation
    );

    /**
     * Single popup, selected by type, which is omitted when null. fetchCommonPopupList returns a
     * List of the same CommonPopupResp.
     */
    @GET("ec6678f0-a2e7-4aaf-b103-e6bccf64ba4b")
    Object fetchCommonPopup(
            @Header("Authorization") @NotNull String token,
            @Query("type") @Nullable String type,
            @NotNull Continuation<? super BaseResponse<CommonPopupResp>> continuation
    );

    /**
     * Either query value is dropped when null, so the server receives only those of taskName and
     * weekType that are set.
     */
    @GET("1e906033-0caa-4a90-b563-d9f8b8d4212d")
    Object fetchAnchorTaskInfo(
            @Header("Authorization") @NotNull String token,
            @Query("taskName") @Nullable String taskName,
            @Query("weekType") @Nullable String weekType,
            @NotNull Continuation<? super BaseResponse<AnchorTaskInfoResp>> continuation
    );

    /**
     * The payload type is Object, so the converter yields whatever JSON value the server sends;
     * callers here can rely only on BaseResponse itself.
     */
    @POST("afe790e0-043c-4663-8365-737ba2ca15ec")
    @Headers("Content-type:application/json")
    Object submitPopupConsume(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Joining returns LiveWaitConnectUser, the caller's entry in the wait list; exitConnectQueue
     * undoes this and returns only a Boolean.
     */
    @POST("2d740b1b-638b-4e2e-9c4c-e6311967e60a")
    @Headers("Content-type:application/json")
    Object joinConnectQueue(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<LiveWaitConnectUser>> continuation
    );

    /**
     * Boolean-only reply; the body identifies which queue to leave.
     */
    @POST("91c267d2-57ef-4b3a-9ae0-222bda6d8968")
    @Headers("Content-type:application/json")
    Object exitConnectQueue(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * channelName is dropped when null; the reply is LiveConnectListResp.
     */
    @GET("bc6ab5ea-c6e2-424c-accb-88655ca01fd3")
    Object fetchConnectList(
            @Header("Authorization") @NotNull String token,
            @Query("channelName") @Nullable String channelName,
            @NotNull Continuation<? super BaseResponse<LiveConnectListResp>> continuation
    );

    /**
     * size is a boxed Integer, so null omits it and leaves the list size to the server.
     */
    @GET("f73b39c9-185b-4d9f-83dc-d751622bb10a")
    Object fetchWaitConnectList(
            @Header("Authorization") @NotNull String token,
            @Query("channelName") @Nullable String channelName,
            @Query("size") @Nullable Integer size,
            @NotNull Continuation<? super BaseResponse<LiveWaitConnectListResp>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("e629432c-607a-43b2-92b1-49e7f9c22bf5")
    @Headers("Content-type:application/json")
    Object submitConnectMediaState(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Separate path from submitConnectMediaState, though both post JSON and get a Boolean back.
     */
    @POST("59c9dd6d-e7ea-4cfa-b071-52447ef5e7a7")
    @Headers("Content-type:application/json")
    Object submitMediaStatus(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * The feedback payload is Object, so no typed result is available to the caller.
     */
    @POST("3c4e242d-bb6d-4c06-9c15-ad4b2200cba4")
    @Headers("Content-type:application/json")
    Object submitFeedback(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Boolean-only reply; the JSON body carries the invite being refused.
     */
    @POST("4a6be659-287a-45be-bbcc-55ea306d5603")
    @Headers("Content-type:application/json")
    Object refusePkInvite(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * A login that still sends an Authorization header from the token parameter; the credentials
     * travel in the JSON body and the account comes back as AccountInfo.
     */
    @POST("d7429421-1e6c-49c0-8e6a-f02190c02958")
    @Headers("Content-type:application/json")
    Object loginByPassword(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<AccountInfo>> continuation
    );

    /**
     * Returns PartySeatInfo for the seat joined; leavePartySeat further down returns only a
     * Boolean.
     */
    @POST("9c7dba0f-188c-46d2-bef5-0694b1fa556c")
    @Headers("Content-type:application/json")
    Object joinPartySeat(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<PartySeatInfo>> continuation
    );

    /**
     * identity is nullable and omitted when null; the reply is PopupResp.
     */
    @GET("cbf7fe7a-185e-43de-8d9c-5415e7efa56f")
    Object fetchPopup(
            @Header("Authorization") @NotNull String token,
            @Query("identity") @Nullable String identity,
            @NotNull Continuation<? super BaseResponse<PopupResp>> continuation
    );

    /**
     * Object payload; the body identifies the popup that was shown.
     */
    @POST("0584534d-f5d7-4a59-a420-93bd7e80c7dd")
    @Headers("Content-type:application/json")
    Object submitPopupShown(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * pkResultId is a boxed Long, so null leaves it out. requestPkResultById instead takes a
     * primitive long and always sends it.
     */
    @GET("27127be5-f870-425d-a8dc-4ce359fd6e25")
    Object fetchPkResult(
            @Header("Authorization") @NotNull String token,
            @Query("pkResultId") @Nullable Long pkResultId,
            @Query("broadcasterUserId") @Nullable String broadcasterUserId,
            @NotNull Continuation<? super BaseResponse<PkResultResp>> continuation
    );

    /**
     * Same query keys as fetchPkResult, but the reply is parsed into MiniPkResultResp.
     */
    @GET("e61bcc8a-5032-481e-9092-6f66673a6a52")
    Object fetchMiniPkResult(
            @Header("Authorization") @NotNull String token,
            @Query("pkResultId") @Nullable Long pkResultId,
            @Query("broadcasterUserId") @Nullable String broadcasterUserId,
            @NotNull Continuation<? super BaseResponse<MiniPkResultResp>> continuation
    );

    /**
     * Returns a List of PartyBgInfo for the room; channelId is dropped when null.
     */
    @GET("9773f99f-1846-4c14-bcb3-a2304469f16e")
    Object fetchPartyBgList(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<List<PartyBgInfo>>> continuation
    );

    /**
     * The reply type is Object, so the caller must read the raw parsed value; a null channelId or
     * gameId omits that query key.
     */
    @GET("f6061f0b-da0f-43de-82f1-713c45e7e915")
    Object fetchGameJoinCondition(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @Query("gameId") @Nullable String gameId,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * groupId is dropped when null; the reply is GroupDetail.
     */
    @GET("e3ed8412-bc42-4cde-9414-0e857923ff05")
    Object fetchGroupDetail(
            @Header("Authorization") @NotNull String token,
            @Query("groupId") @Nullable String groupId,
            @NotNull Continuation<? super BaseResponse<GroupDetail>> continuation
    );

    /**
     * Takes only the token and returns a List of GroupInfo.
     */
    @GET("318173fc-766e-433e-a183-b38413e9f337")
    Object fetchGroupList(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<List<GroupInfo>>> continuation
    );

    /**
     * type is dropped when null; the reply is GameDiamondRule.
     */
    @GET("a73081e9-3a13-46df-ba20-0df3780e9ba7")
    Object fetchGameDiamondRule(
            @Header("Authorization") @NotNull String token,
            @Query("type") @Nullable String type,
            @NotNull Continuation<? super BaseResponse<GameDiamondRule>> continuation
    );

    /**
     * GET counterpart to fetchFans with no paging parameters; it returns a List of FansInfo.
     */
    @GET("3a8ad592-d6b0-45b9-bc63-a6a738567c98")
    Object fetchFollowingList(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<List<FansInfo>>> continuation
    );

    /**
     * Returns CSInfo from the login.anchor package, a different type from the CsInfo that
     * getCustomerService returns.
     */
    @GET("0adc4909-a513-453b-841a-49cdffcb1e8a")
    Object fetchCSInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<CSInfo>> continuation
    );

    /**
     * The reply is a List of plain Strings, read as is; type is dropped when null.
     */
    @GET("a81b1559-7b27-488b-9bba-6a5424c13d9e")
    Object fetchReasonList(
            @Header("Authorization") @NotNull String token,
            @Query("type") @Nullable String type,
            @NotNull Continuation<? super BaseResponse<List<String>>> continuation
    );

    /**
     * Same query keys and TotalAdmin result as fetchRoomAdmins, but on a separate path.
     */
    @GET("6ad8b1fa-7862-4b7f-bbbe-36fe6ed0e3c4")
    Object fetchTotalAdmin(
            @Header("Authorization") @NotNull String token,
            @Query("roomOwnerUserId") @Nullable String roomOwnerUserId,
            @Query("roomMode") @Nullable String roomMode,
            @NotNull Continuation<? super BaseResponse<TotalAdmin>> continuation
    );

    /**
     * Object payload; the exchange details are in the caller's JSON body.
     */
    @POST("3031e35f-0bed-4762-ba7f-dee17fdabb51")
    @Headers("Content-type:application/json")
    Object submitCharmExchange(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * dayRange is a boxed Integer, and all three queries are dropped when null, so the server sees
     * only the values that are set.
     */
    @GET("07094ada-0cef-422e-bbc1-d79b4b377709")
    Object fetchUserCharmList(
            @Header("Authorization") @NotNull String token,
            @Query("rangeKey") @Nullable String rangeKey,
            @Query("userId") @Nullable String userId,
            @Query("dayRange") @Nullable Integer dayRange,
            @NotNull Continuation<? super BaseResponse<UserCharmInfoResp>> continuation
    );

    /**
     * refresh is a boxed Boolean: null omits it, and true sends refresh=true.
     */
    @GET("4fedc13a-8de1-4cff-828f-6671841d06a5")
    Object fetchRegionCountry(
            @Header("Authorization") @NotNull String token,
            @Query("refresh") @Nullable Boolean refresh,
            @NotNull Continuation<? super BaseResponse<RegionCountryResp>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("99a3b052-d974-4091-aec4-b6811106a181")
    @Headers("Content-type:application/json")
    Object submitUserField(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("b93cec6a-c33c-4dc1-8bc7-fd5d1ed35f96")
    @Headers("Content-type:application/json")
    Object submitViolation(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * channelId is dropped when null; the reply is PatrolConfigBean.
     */
    @GET("4ac2a3de-52a4-4e9a-8bcc-8a8e6ab29b66")
    Object fetchPatrolConfig(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<PatrolConfigBean>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("998a2e08-00e9-4119-b6b2-89a94c427000")
    @Headers("Content-type:application/json")
    Object submitUserInfo(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Object payload; the pack to send is described in the caller's JSON body.
     */
    @POST("c6d3d81a-155f-4268-bf1d-4f2057da1c84")
    @Headers("Content-type:application/json")
    Object sendGiftPack(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Returns the same UserTaskInfo type as fetchNewbieTask, from a different path.
     */
    @GET("0c843907-ef27-4521-a307-fabeaaf10697")
    Object fetchUserTaskInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<UserTaskInfo>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("41cda8b2-017a-469d-82cc-2b3f0dd9d767")
    @Headers("Content-type:application/json")
    Object submitGreet(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Requests an OTP and parses OtpResult. verifyOtp later posts the code and gets AccountInfo
     * back.
     */
    @POST("0b98d752-b159-43c4-bc9b-89268f7c9d7a")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<OtpResult>> fetchOtp(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token and parses AgencyInfo; this GET has no static Content-type header.
     */
    @GET("5217d1e0-ab7f-47b3-9567-34c65356a849")
    @NotNull
    Observable<BaseResponse<AgencyInfo>> fetchAgentInfo(
            @Header("Authorization") @NotNull String token
    );

    /**
     * fetchSearchRoomPage's endpoint, for callers in coroutines.
     */
    @GET("872ace1b-25ef-4371-8324-46ddb1489a3c")
    @Headers("Content-type:application/json")
    Object fetchSearchRoomPageSuspend(
            @Header("Authorization") @NotNull String token,
            @Query("pageId") @Nullable String pageId,
            @Query("limit") int limit,
            @Query("category") @NotNull String category,
            @Query("tag") @NotNull String tag,
            @Query("reload") boolean reload,
            @Query("apiVer") @NotNull String apiVer,
            @NotNull Continuation<? super BaseResponse<PageData<SearchLiveRoomItem>>> continuation
    );

    /**
     * Suspend POST that parses SendBarrageResp.
     */
    @POST("75ccec0d-d983-43d1-98a8-bf741c11a79d")
    @Headers("Content-type:application/json")
    Object sendBarrage(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<SendBarrageResp>> continuation
    );

    /**
     * Object payload; the message to store is in the caller's JSON body.
     */
    @POST("d30b68a5-2091-4fd9-a15b-112a76d205c9")
    @Headers("Content-type:application/json")
    Object saveChatMessage(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Returns a List of ChatMessageLatest; channelId is omitted when null.
     */
    @GET("f6f17701-d883-486a-8a4b-f0fde863465f")
    Object fetchChatMessageLatest(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<List<ChatMessageLatest>>> continuation
    );

    /**
     * Takes only the token and parses LiveBarrageInfoResp.
     */
    @GET("ee6dba17-6172-4b89-aa86-30ea5dfb9f68")
    Object fetchBarrageInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<LiveBarrageInfoResp>> continuation
    );

    /**
     * Batch form: the ids go in the POST body and the reply is a List of StatusInfo.
     * fetchUserState reads one StatusInfo by query.
     */
    @POST("0fa1aebf-7114-40ff-a06f-f6e7d59eafe6")
    @Headers("Content-type:application/json")
    Object fetchUserStatusList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<StatusInfo>>> continuation
    );

    /**
     * userId is omitted when null; the reply is a single StatusInfo.
     */
    @GET("92f71c23-fd2b-49a3-be85-3ed1a77aae4a")
    Object fetchUserState(
            @Header("Authorization") @NotNull String token,
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<StatusInfo>> continuation
    );

    /**
     * Suspend form on this path; the reply is PartyRoomSeatListMsg, and channelId is dropped when
     * null.
     */
    @GET("9948bf23-2aca-4838-b490-45584887a9e6")
    Object fetchSeatList(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<PartyRoomSeatListMsg>> continuation
    );

    /**
     * Same keys and TotalAdmin type as fetchTotalAdmin; only the path differs.
     */
    @GET("f957c12e-3300-4e55-9e27-3b4bdb15cd2d")
    Object fetchRoomAdmins(
            @Header("Authorization") @NotNull String token,
            @Query("roomOwnerUserId") @Nullable String roomOwnerUserId,
            @Query("roomMode") @Nullable String roomMode,
            @NotNull Continuation<? super BaseResponse<TotalAdmin>> continuation
    );

    /**
     * Object payload. How often this is sent is decided by the caller, not here.
     */
    @POST("89de329e-6fa8-4fcc-903d-15e7eacded9d")
    @Headers("Content-type:application/json")
    Object submitPartyHeartbeat(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * The password travels in the JSON body; the Boolean inside BaseResponse carries the
     * verification result.
     */
    @POST("dbb0db32-8c59-40b7-914b-7b7ff9b23ece")
    @Headers("Content-type:application/json")
    Object verifyRoomPassword(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("c47dd358-b38a-4213-b7bb-400be04089c3")
    @Headers("Content-type:application/json")
    Object usePartyBg(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * The payload is Kotlin Unit, so the reply carries no data beyond BaseResponse itself.
     */
    @POST("086c1758-32f9-45f3-ba99-02313314d93f")
    @Headers("Content-type:application/json")
    Object buyPartyBg(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Unit>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("02957f77-040b-4a89-9611-8601441ac62b")
    @Headers("Content-type:application/json")
    Object submitAllowState(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * targetId is omitted when null; the reply is ChatStatus.
     */
    @GET("d4d1623b-c049-467f-a65a-3aad052e1708")
    Object fetchChatStatus(
            @Header("Authorization") @NotNull String token,
            @Query("targetId") @Nullable String targetId,
            @NotNull Continuation<? super BaseResponse<ChatStatus>> continuation
    );

    /**
     * The payload is a raw Gson JsonElement rather than a typed bean, so the caller parses the
     * structure for each tabCode itself.
     */
    @GET("c704b5e6-cdf2-4a2a-8174-b21d995b4e2f")
    Object fetchHostCenterTask(
            @Header("Authorization") @NotNull String token,
            @Query("tabCode") @Nullable String tabCode,
            @NotNull Continuation<? super BaseResponse<JsonElement>> continuation
    );

    /**
     * Takes only the token and parses HostCenterTabResp.
     */
    @GET("20831baf-4630-4e36-a183-be878cdb3c4b")
    Object fetchHostCenterTabList(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<HostCenterTabResp>> continuation
    );

    /**
     * Takes only the token and parses BecomeResellerHome.
     */
    @GET("359ee8e8-6af6-4619-87e9-cc2f2599aab8")
    Object fetchBecomeResellerHome(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<BecomeResellerHome>> continuation
    );

    // Payments and money: game-diamond exchange, diamond records, the user's inviter and the
    // diamond seller screens.
    @POST("b85bb63f-a45e-452b-97d5-c5627255a93f")
    @Headers("Content-type:application/json")
    Object exchange(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Takes only the token and parses GameDiamondExchangeDiamondHomeResp.
     */
    @GET("c7c6c42c-512c-407c-9c07-6dfae57de822")
    Object getGameExchangeRateList(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<GameDiamondExchangeDiamondHomeResp>> continuation
    );

    /**
     * Takes only the token and parses DiamondTime.
     */
    @GET("ec9543fb-101c-46ef-8984-f5a1e96b02ab")
    Object getDiamondTime(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<DiamondTime>> continuation
    );

    /**
     * Suspend call parsing the same InvitationResp type that fetchInvitation reads through an
     * Observable on another path.
     */
    @GET("2a5d4f03-2cfb-4ad1-931a-fd1926e60029")
    Object queryUserInviter(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<InvitationResp>> continuation
    );

    /**
     * Takes only the token and parses DiamondSellerHomeResp.
     */
    @GET("96142a54-c951-43c2-a845-489048289ed5")
    Object getHomeInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<DiamondSellerHomeResp>> continuation
    );

    /**
     * Returns DiamondSellerTimeOptionsResp, the same type getTabCounts returns from its POST.
     */
    @GET("2ca8e15f-9e64-449e-87b1-d6e7edf17ca1")
    Object getTimeOptions(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<DiamondSellerTimeOptionsResp>> continuation
    );

    /**
     * Posts the caller's JSON but parses the reply as DiamondSellerTimeOptionsResp, the same type
     * as getTimeOptions.
     */
    @POST("2f3d9956-1edb-4136-8c6f-6c8030b43513")
    @Headers("Content-type:application/json")
    Object getTabCounts(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<DiamondSellerTimeOptionsResp>> continuation
    );

    /**
     * tabKey and timestamp are non-null Strings, and page, size and refresh are primitives, so all
     * six query values are always sent.
     */
    @GET("10cf3718-ddb9-4486-b93f-45a4a8008aec")
    Object getBuyerRecords(
            @Header("Authorization") @NotNull String token,
            @Query("tabKey") @NotNull String tabKey,
            @Query("timestamp") @NotNull String timestamp,
            @Query("page") int page,
            @Query("size") int size,
            @Query("refresh") boolean refresh,
            @NotNull Continuation<? super BaseResponse<DiamondSellerRecordResp<DiamondSellerBuyerRecord>>> continuation
    );

    /**
     * Same five query keys as getTransferRecords and the same DiamondSellerRecordResp of
     * DiamondSellerRecord, but on another path and with no refresh flag.
     */
    @GET("e30d7783-c7a0-426d-a835-f3c088e7842a")
    Object getRechargeRecords(
            @Header("Authorization") @NotNull String token,
            @Query("tabKey") @NotNull String tabKey,
            @Query("timestamp") @NotNull String timestamp,
            @Query("page") int page,
            @Query("size") int size,
            @NotNull Continuation<? super BaseResponse<DiamondSellerRecordResp<DiamondSellerRecord>>> continuation
    );

    /**
     * Identical parameters and result type to getRechargeRecords; only the path differs.
     */
    @GET("4666797c-ab80-4728-a6af-e8f91ea7b829")
    Object getTransferRecords(
            @Header("Authorization") @NotNull String token,
            @Query("tabKey") @NotNull String tabKey,
            @Query("timestamp") @NotNull String timestamp,
            @Query("page") int page,
            @Query("size") int size,
            @NotNull Continuation<? super BaseResponse<DiamondSellerRecordResp<DiamondSellerRecord>>> continuation
    );

    /**
     * userId is omitted when null; the reply is ResellerPaymentInfo.
     */
    @GET("b03c04f1-1516-430a-b647-7f525688acaa")
    Object getResellerPaymentInfo(
            @Header("Authorization") @NotNull String token,
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<ResellerPaymentInfo>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("a9c0f194-715d-49f1-b267-3aa04ed11a16")
    @Headers("Content-type:application/json")
    Object updateResellerInfo(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload; the new password is in the caller's JSON body.
     */
    @POST("b9d3412d-2f83-478e-81e6-8c66a7988d53")
    @Headers("Content-type:application/json")
    Object updateRoomPassword(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("5edf3802-de63-46e9-b909-bbf3469787b7")
    @Headers("Content-type:application/json")
    Object updateLiveInfo(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Unlike the other update calls nearby, this one parses a typed AnchorLeaveResp.
     */
    @POST("3280dc23-bef6-4b2c-aa42-2659ad5439d5")
    @Headers("Content-type:application/json")
    Object updateLeave(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<AnchorLeaveResp>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("9d907754-cc6e-48f0-9c52-64742f317352")
    @Headers("Content-type:application/json")
    Object updateChannelInfo(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * The payload is a bare String inside BaseResponse.
     */
    @POST("0a441e58-b07b-4749-a22f-e280e83dcc9f")
    @Headers("Content-type:application/json")
    Object updateDiamondType(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<String>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("28b595bc-d212-43b1-8d01-c50ccdcfd7da")
    @Headers("Content-type:application/json")
    Object updatePartyRoomRelation(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * An Observable POST with a Boolean reply; nothing is sent until subscription, and each
     * subscription sends it again.
     */
    @POST("065dfcdb-fbd9-480f-8ca4-9213c6dab649")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> payTicket(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Takes only the token and parses LiveRoomStatusResp.
     */
    @GET("310e833d-676b-4b9a-a9ef-114dfb68af6b")
    @NotNull
    Observable<BaseResponse<LiveRoomStatusResp>> fetchLiveRoomStatus(
            @Header("Authorization") @NotNull String token
    );

    /**
     * An Observable whose payload is Object.
     */
    @POST("198cfc67-fd97-4997-bad6-2151cf8263b4")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Object>> submitConsumeProduct(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Every query value is boxed and nullable, so a null startTime, endTime, page, size or type is
     * left out of the request instead of being sent as 0 or empty.
     */
    @GET("4f27b900-e98f-4d26-ad49-e17b8f4c8dc4")
    Object fetchDiamondRecords(
            @Header("Authorization") @NotNull String token,
            @Query("startTime") @Nullable Long startTime,
            @Query("endTime") @Nullable Long endTime,
            @Query("page") @Nullable Integer page,
            @Query("size") @Nullable Integer size,
            @Query("type") @Nullable String type,
            @NotNull Continuation<? super BaseResponse<DiamondRecords>> continuation
    );

    /**
     * Returns a List of FeedbackTypesBean; type is dropped when null.
     */
    @GET("82c1b3e5-7d2b-45b6-a360-22f874c82069")
    Object fetchFeedbackTypes(
            @Header("Authorization") @NotNull String token,
            @Query("type") @Nullable String type,
            @NotNull Continuation<? super BaseResponse<List<FeedbackTypesBean>>> continuation
    );

    /**
     * gameLogId and cursorGameFlowId are boxed Longs, each omitted when null, so a first request
     * can send only channelId.
     */
    @GET("363a851d-d6af-4036-9af8-f232c2ed239e")
    Object fetchTurntableInfo(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @Query("gameLogId") @Nullable Long gameLogId,
            @Query("cursorGameFlowId") @Nullable Long cursorGameFlowId,
            @NotNull Continuation<? super BaseResponse<SwGameInfoResp>> continuation
    );

    /**
     * Object payload; the bet details are in the caller's JSON body.
     */
    @POST("6b986924-9451-4a13-ad74-798405e2f838")
    @Headers("Content-type:application/json")
    Object placeTurntableBet(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * List form of fetchCommonPopup with no type filter.
     */
    @GET("829344c4-835e-4f6b-bef2-835e8215e9df")
    Object fetchCommonPopupList(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<List<CommonPopupResp>>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("5131dbd8-40d4-4b64-9c8b-8788e6436873")
    @Headers("Content-type:application/json")
    Object submitMessageReports(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * The relation query is sent as a POST body rather than as query values; the reply is
     * UserRelationDetailResp.
     */
    @POST("3311b134-3317-49cb-8290-b132d2120249")
    @Headers("Content-type:application/json")
    Object fetchUserRelationDetail(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<UserRelationDetailResp>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("593ca7e5-c4fe-4c28-a9ef-432988b72efa")
    @Headers("Content-type:application/json")
    Object submitGroupAnswer(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Suspend POST with a Boolean reply; submitUnfollow has the same shape on its own path.
     */
    @POST("5971f45b-7ec5-4940-aec8-dd1f58f295d2")
    @Headers("Content-type:application/json")
    Object submitFollow(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Same shape as submitFollow on a separate path.
     */
    @POST("a922f4ab-c8b9-4b05-a8ba-662d473cfafc")
    @Headers("Content-type:application/json")
    Object submitUnfollow(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("7ba78d08-2743-4cec-b6e0-bea5da70a9d5")
    @Headers("Content-type:application/json")
    Object claimGiftCommission(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * inviteTab is omitted when null; the reply is InviteActivityBean.
     */
    @GET("399fdbea-f47f-426f-aa71-5e9541cbe495")
    Object fetchInviteTaskInfo(
            @Header("Authorization") @NotNull String token,
            @Query("inviteTab") @Nullable String inviteTab,
            @NotNull Continuation<? super BaseResponse<InviteActivityBean>> continuation
    );

    /**
     * Object payload; the task is identified in the caller's JSON body.
     */
    @POST("0b70ddd4-8026-444e-9014-3e782310a95d")
    @Headers("Content-type:application/json")
    Object claimTaskReward(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * channelId is omitted when null; the reply is GameGuideResp.
     */
    @GET("04ce1d7a-1b93-42b2-b21c-dbd2c544e200")
    Object fetchGameGuide(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<GameGuideResp>> continuation
    );

    /**
     * Same UserTaskInfo type as fetchUserTaskInfo, on a different path.
     */
    @GET("606b136a-23f8-485e-bf7a-095836899530")
    Object fetchNewbieTask(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<UserTaskInfo>> continuation
    );

    /**
     * Wraps its results in the same PageData of SearchLiveRoomItem as fetchSearchRoomPage, but
     * takes no cursor or limit, so only the first page the server returns is reachable.
     */
    @GET("d5d577bb-b4ee-4e07-95f9-1cc3dae9e46c")
    Object fetchRecommendRooms(
            @Header("Authorization") @NotNull String token,
            @Query("keyword") @Nullable String keyword,
            @Query("roomType") @Nullable String roomType,
            @NotNull Continuation<? super BaseResponse<PageData<SearchLiveRoomItem>>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("18b8427e-7427-427b-8ef5-c2a1af4c3ef3")
    @Headers("Content-type:application/json")
    Object submitEvent(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("e632aea2-5b2b-4eff-b970-1c6a185ab76d")
    @Headers("Content-type:application/json")
    Object submitLuckySpinOpen(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Takes only the token and parses UserIPResp.
     */
    @GET("464cd803-02de-487a-b467-366f248ccab1")
    @NotNull
    Observable<BaseResponse<UserIPResp>> fetchUserIp(
            @Header("Authorization") @NotNull String token
    );

    /**
     * The link comes back inside GetShareLinkResp, built from whatever the caller put in the body.
     */
    @POST("06c2f19e-78dd-45d8-b17b-d192a0be09e3")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<GetShareLinkResp>> fetchShareLink(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * POST counterpart to fetchSearchRoomPage: any paging fields must travel in the JSON body,
     * since the method has no query parameters.
     */
    @POST("05734077-adbe-486c-b85a-061e16fdc0bb")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<PageData<SearchLiveRoomItem>>> fetchRoomList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("62dcf8c5-7b20-4fd2-8ae0-d23c0f0e28f7")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitLiveStatus(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * The floating barrage messages of a room, polled by BarrageManager.
     */
    @GET("4b7c2e91-6d3a-4f58-9e1c-2a8d5f0b7c63")
    @Headers("Content-type:application/json")
    Object getLiveMessages(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<LiveMessageResp>> continuation
    );

    /**
     * Takes only the token and parses PartyEmojiPanelResp.
     */
    @GET("4b9d2911-8de0-4dcc-9458-4a4005dccd5d")
    Object getPartyEmojiPanel(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<PartyEmojiPanelResp>> continuation
    );

    @POST("38aa9edf-6be1-4519-9e61-a5b185fa11b1")
    @Headers("Content-type:application/json")
    Object reportBigRClick(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Posts the caller's JSON and parses AgencyRankDataResp.
     */
    @POST("ebd18a7b-2b2e-483d-9ec4-4cd1cf32610a")
    @Headers("Content-type:application/json")
    Object queryRank(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<AgencyRankDataResp>> continuation
    );

    /**
     * Takes only the token and parses AgencyLevelResp.
     */
    @GET("03a3f932-b933-4c35-82b8-bc10fa93d55a")
    Object getAgencyLevel(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<AgencyLevelResp>> continuation
    );

    /**
     * Returns a List of GameInfo; channelId is omitted when null.
     */
    @GET("fc66b9b6-aed6-4fa0-bd54-671597f751c6")
    Object getGameList(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<List<GameInfo>>> continuation
    );

    /**
     * Object payload; the chosen game is in the caller's JSON body.
     */
    @POST("40394fdf-b12b-4f67-b8ba-93af1c5e8bea")
    @Headers("Content-type:application/json")
    Object chooseGame(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload; what is closed is defined by the caller's JSON body.
     */
    @POST("8b846453-e4b4-42ba-91a1-4ab6c8188505")
    @Headers("Content-type:application/json")
    Object close(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Takes only the token and parses SwGameConfigResp from the turntable package.
     */
    @GET("21d1fded-818f-49a5-bff9-1f33d69931f7")
    Object fetchGameConfig(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<SwGameConfigResp>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("aa0adcce-0a14-4416-8a96-7737a6a16978")
    @Headers("Content-type:application/json")
    Object joinGame(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("ee0615a5-93d0-45e7-aa75-6c33f90a6fb8")
    @Headers("Content-type:application/json")
    Object startGame(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("6dc3bb03-8a11-4339-8210-1c8b67564727")
    @Headers("Content-type:application/json")
    Object updateGameState(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Takes only the token and parses GroupConfig.
     */
    @GET("1c72d2ec-9efa-4da6-b7ac-497bab4e41e5")
    Object getGroupConfig(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<GroupConfig>> continuation
    );

    /**
     * Same path and InviteInfo type as getInviteCode, so both send an identical request.
     */
    @GET("cb58d6d9-08a8-4014-9d4d-477363426558")
    Object getInviteInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<InviteInfo>> continuation
    );

    /**
     * Sends the same request as getInviteInfo and parses the same InviteInfo.
     */
    @GET("cb58d6d9-08a8-4014-9d4d-477363426558")
    Object getInviteCode(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<InviteInfo>> continuation
    );

    /**
     * Takes only the token and parses IncomeCenterHomeV2.
     */
    @GET("0e4f0bc6-a372-429c-9ec2-6bc3b5da61d8")
    Object getIncomeCenterHome(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<IncomeCenterHomeV2>> continuation
    );

    /**
     * Takes only the token and parses IncomeCenterOption.
     */
    @GET("635cff06-4c71-433f-9f32-cf2e54e2a5e5")
    Object getIncomeCenterOptions(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<IncomeCenterOption>> continuation
    );

    /**
     * code is omitted when null; the reply is WeeklyEarningsInfo.
     */
    @GET("7b89d753-99d6-4b4c-8cc0-4a51880560c1")
    Object getWeeklyEarningsInfo(
            @Header("Authorization") @NotNull String token,
            @Query("code") @Nullable String code,
            @NotNull Continuation<? super BaseResponse<WeeklyEarningsInfo>> continuation
    );

    /**
     * A POST with neither a token parameter nor a body: Retrofit sends an empty body, and userId,
     * when not null, is the only input.
     */
    @POST("d369c4b5-64e5-49d5-8f52-487ab900c5d4")
    Object fetchGameCommission(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * No token parameter. userId is dropped when null, and the reply is the same
     * InviteUserGiftProportionResp that fetchGiftProportion returns.
     */
    @GET("1fb6da35-b886-424b-982a-0845d0aaf362")
    Object getGameProportion(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<InviteUserGiftProportionResp>> continuation
    );

    /**
     * Token-only variant returning the same InviteUserGiftProportionResp as getGameProportion.
     */
    @GET("9380c364-a78d-4b8c-9408-f80948b1c57a")
    Object fetchGiftProportion(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<InviteUserGiftProportionResp>> continuation
    );

    /**
     * Takes only the token and parses InviteTabBean.
     */
    @GET("293eb52a-5436-45ed-99f1-c53a8b0832a0")
    Object getInviteTab(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<InviteTabBean>> continuation
    );

    /**
     * id is a primitive long, so it is always sent, even as id=0; the POST has an empty body.
     */
    @POST("3c7eee87-6d4d-41e8-8c53-184a57792450")
    Object receiveInviteReward(
            @Header("Authorization") @NotNull String token,
            @Query("id") long id,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Query-only POST with an empty body; type and code are each omitted when null.
     */
    @POST("c4f86906-a2d3-4c5f-817d-7a94c24391cd")
    Object receiveInviteRewardV2(
            @Header("Authorization") @NotNull String token,
            @Query("type") @Nullable String type,
            @Query("code") @Nullable String code,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Paging keys are page and pageSize (not size). Both are primitives and always sent.
     */
    @GET("1b9a3920-2824-4530-97bf-2d11edcf02fa")
    Object fetchInviteRecords(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super BaseResponse<InviteUserRecord<RecordResp>>> continuation
    );

    /**
     * Same paging as fetchInviteRecords, but the records parse as RecordRespV2.
     */
    @GET("d1be1972-3c99-4d5d-aa14-30aede572866")
    Object fetchInviteRecordsV2(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super BaseResponse<InviteUserRecord<RecordRespV2>>> continuation
    );

    /**
     * Same parameters and InviteUserRecord of RecordResp as fetchInviteRecords, on another path.
     */
    @GET("86007a5e-f5c6-4cd3-aed8-54315aec0647")
    Object fetchInviteGamerRecords(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super BaseResponse<InviteUserRecord<RecordResp>>> continuation
    );

    /**
     * Same parameters and RecordRespV2 element type as fetchInviteRecordsV2, on another path.
     */
    @GET("226b9abc-11c9-4971-8159-a5da63637ec0")
    Object fetchInviteGuildRecords(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super BaseResponse<InviteUserRecord<RecordRespV2>>> continuation
    );

    /**
     * Same paging keys, but the wrapper is AnchorInviteUserRecord of AnchorRecordRespV2.
     */
    @GET("dd8e75da-fca2-44d2-83a7-0ee72a9c35ba")
    Object fetchAnchorInviteRecords(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super BaseResponse<AnchorInviteUserRecord<AnchorRecordRespV2>>> continuation
    );

    /**
     * The payload type is written fully qualified, as UserGuildInfo from the my_agency package,
     * because it is not imported.
     */
    @GET("4aaec411-ee60-440e-829a-4d950a15b23f")
    Object getAgencyInfo(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<com.fensara.live.biz.liv.usercenter.my_agency.UserGuildInfo>> continuation
    );

    /**
     * position is omitted when null; the reply is ActivityBannerBean.
     */
    @GET("affc1c94-5af5-4710-a558-a0c149bb759c")
    Object fetchBannerConfig(
            @Header("Authorization") @NotNull String token,
            @Query("position") @Nullable String position,
            @NotNull Continuation<? super BaseResponse<ActivityBannerBean>> continuation
    );

    /**
     * Posts the OTP the caller collected and, on success, parses the AccountInfo the server
     * returns.
     */
    @POST("c0f10904-45ab-49f9-9f3e-be3d910d8933")
    @Headers("Content-type:application/json")
    Object verifyOtp(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<AccountInfo>> continuation
    );

    /**
     * Parses the reply into GuideInfo from the login.anchor package.
     */
    @POST("6bf46d7b-07f9-435d-8f6e-d5d0ae80b15f")
    @Headers("Content-type:application/json")
    Object verifyGuild(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<GuideInfo>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("13e9cdf1-f3c4-473a-8b77-e7f6663a684e")
    @Headers("Content-type:application/json")
    Object registerAnchor(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Observable form with an Object payload, on a path separate from the suspend submitFollow.
     */
    @POST("3c1ed46f-3138-4863-b71e-aa82f0c5d5df")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Object>> submitFollowAction(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * No token parameter; userId, when not null, is the only query value. The reply is
     * GiftPackageListResp.
     */
    @GET("4ef3c00f-f8e8-4066-97d0-72f87c7fe937")
    Object fetchGiftPackages(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<GiftPackageListResp>> continuation
    );

    /**
     * A POST with no body, so Retrofit sends an empty one; the reply is LivePreCreateResp.
     */
    @POST("36d1c053-96bd-43b7-82ba-8f8de9de8ffa")
    Object preCreateLive(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<LivePreCreateResp>> continuation
    );

    /**
     * Same path as fetchRoomAudiences. The Java parameter size feeds the limit key, and channelId
     * is nullable here, so it is dropped when null.
     */
    @GET("d8b13cd7-3476-49b3-808b-34ebbdc240f3")
    Object getRoomAudiences(
            @Header("Authorization") @NotNull String token,
            @Query("pageId") @Nullable String pageId,
            @Query("limit") int size,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<RoomAudiencesList>> continuation
    );

    /**
     * page and size are always sent, and channelId, period and tab are dropped when null. The
     * reply parses as RoomAudiencesList.
     */
    @GET("de634d1b-5e27-407d-9d26-5bcb94e3b6f7")
    Object getRoomRank(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @Query("period") @Nullable String period,
            @Query("tab") @Nullable String tab,
            @Query("page") int page,
            @Query("size") int size,
            @NotNull Continuation<? super BaseResponse<RoomAudiencesList>> continuation
    );

    /**
     * Same three nullable filters as getRoomRank without paging; the reply is PartyGameDiamond.
     */
    @GET("dc74a755-51c8-4d4e-b4d1-1956a00ae154")
    Object getPartyGameDiamond(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @Query("period") @Nullable String period,
            @Query("tab") @Nullable String tab,
            @NotNull Continuation<? super BaseResponse<PartyGameDiamond>> continuation
    );

    /**
     * Posts the room settings and parses CreateLiveRoomResp.
     */
    @POST("1f6cd1a2-6211-441a-994a-0008c0fd39e7")
    @Headers("Content-type:application/json")
    Object createLiveRoom(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<CreateLiveRoomResp>> continuation
    );

    /**
     * The reply uses the PageDataType2 wrapper rather than PageData; paging fields have to be in
     * the JSON body.
     */
    @POST("1e035d21-c54a-4efc-955d-a477fad15ed7")
    @Headers("Content-type:application/json")
    Object fetchPartyRoomRelations(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<PageDataType2<PartyRoomRelation>>> continuation
    );

    /**
     * roomMode is omitted when null; the reply is UserTaskInLiveBean.
     */
    @GET("3d1010ad-bf76-45b9-affa-cd61bd0f8007")
    Object getUserTaskInLive(
            @Header("Authorization") @NotNull String token,
            @Query("roomMode") @Nullable String roomMode,
            @NotNull Continuation<? super BaseResponse<UserTaskInLiveBean>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("c8e589aa-f0f2-45db-b38f-fc8964dfbf02")
    @Headers("Content-type:application/json")
    Object inviteToSeat(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("36cf12eb-0f56-47f0-a03f-482b5c581ee0")
    @Headers("Content-type:application/json")
    Object setUserParty(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Boolean-only reply; the seat operation is described in the caller's JSON body.
     */
    @POST("57b3e800-972b-4370-b174-841c8e5c1b23")
    @Headers("Content-type:application/json")
    Object operatePartySeat(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Boolean-only reply, while joinPartySeat returns PartySeatInfo.
     */
    @POST("623cad79-a37a-4b41-8a45-1f8187f5144e")
    @Headers("Content-type:application/json")
    Object leavePartySeat(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * The payload is Kotlin Unit, so no data comes back beyond BaseResponse.
     */
    @POST("2fbd8065-a526-4488-8ab2-3cd7be32df28")
    @Headers("Content-type:application/json")
    Object refuseInvite(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Unit>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("4c206b82-e7c8-4d22-b9e8-f0c6b2335a9a")
    @Headers("Content-type:application/json")
    Object updateUserProfile(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("dbba77e8-1ae1-4b8d-a312-716514f94c93")
    @Headers("Content-type:application/json")
    Object submitWarning(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Query-only POST with an empty body. score is a String, so the caller formats the number, and
     * a null levelId or score leaves that key out.
     */
    @POST("96446851-5146-4406-a1e3-9941a6fa0110")
    Object modifyLevelSort(
            @Header("Authorization") @NotNull String token,
            @Query("levelId") @Nullable String levelId,
            @Query("score") @Nullable String score,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("0b4e2d35-754d-4417-84a4-3b7b5519b95b")
    @Headers("Content-type:application/json")
    Object respondInvite(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Boolean-only reply to the caller's JSON.
     */
    @POST("cffb4014-3565-4a86-ab36-9012806552c0")
    @Headers("Content-type:application/json")
    Object terminateConnect(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * Returns a List of GiftItemBean for a room, while fetchGiftItems returns an ArrayList of the
     * same type filtered by type and tag.
     */
    @GET("70d0c2ab-15d3-45a4-a52c-806f708ba384")
    Object getGiftList(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId,
            @NotNull Continuation<? super BaseResponse<List<GiftItemBean>>> continuation
    );

    /**
     * Boolean-only reply; the code is in the caller's JSON body.
     */
    @POST("1ba26552-386f-41b1-81d3-7475990d332a")
    @Headers("Content-type:application/json")
    Object submitGiftCode(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * No token parameter; a null userId or region leaves that key out. The reply is a List of
     * LiveWallRegionCountry.
     */
    @GET("de40490c-6c8c-459b-b347-2c5ab6490d3b")
    Object getWallRegionCountryList(
            @Query("userId") @Nullable String userId,
            @Query("region") @Nullable String region,
            @NotNull Continuation<? super BaseResponse<List<LiveWallRegionCountry>>> continuation
    );

    /**
     * No token parameter; language is omitted when null, and the reply is CountryBeanInfo.
     */
    @GET("054bf3d9-4a6d-4fd6-9cd9-0671b7f232aa")
    Object findAllCountrys(
            @Query("language") @Nullable String language,
            @NotNull Continuation<? super BaseResponse<CountryBeanInfo>> continuation
    );

    /**
     * No token parameter; the reply is UserCharmExchangeItemResp.
     */
    @GET("b9d44ed7-5aed-4466-8eac-d1c2ebef325b")
    Object getCharmExchangeItem(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<UserCharmExchangeItemResp>> continuation
    );

    /**
     * Takes no parameters beyond the Continuation, so the request has no query values and no
     * Authorization header set here.
     */
    @GET("91d0fd34-1a45-49a3-8b52-fd2fdfacb008")
    Object getDomains(
            @NotNull Continuation<? super BaseResponse<LiveDomainResp>> continuation
    );

    /**
     * No token parameter; the reply is CallChatTaskResp.
     */
    @GET("267ca97c-074c-416e-b602-6ca226b8db12")
    Object getHostTaskInfo(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<CallChatTaskResp>> continuation
    );

    /**
     * No token parameter; the reply is HostPkTaskResp.
     */
    @GET("031e0d3e-041e-493a-ad21-288e57096a72")
    Object getHostPkTask(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<HostPkTaskResp>> continuation
    );

    /**
     * The query key is uid, not userId; the reply is a List of Strings.
     */
    @GET("05005b7f-1bf5-49ed-9b6e-ab302c508fbb")
    Object getExecutingTasks(
            @Query("uid") @Nullable String uid,
            @NotNull Continuation<? super BaseResponse<List<String>>> continuation
    );

    /**
     * popName is omitted when null; the reply is AnchorTaskMessage.
     */
    @GET("ec04fd16-9589-49f3-b47b-3afb43b40fe8")
    Object fetchAnchorTaskMessage(
            @Header("Authorization") @NotNull String token,
            @Query("popName") @Nullable String popName,
            @NotNull Continuation<? super BaseResponse<AnchorTaskMessage>> continuation
    );

    /**
     * Returns a List of TaskLevelConfig; taskName is omitted when null.
     */
    @GET("365ca0fd-9beb-45c9-8f4d-d63dbe8c7591")
    Object fetchTaskLevels(
            @Header("Authorization") @NotNull String token,
            @Query("taskName") @Nullable String taskName,
            @NotNull Continuation<? super BaseResponse<List<TaskLevelConfig>>> continuation
    );

    /**
     * POST with no body and no token parameter; only uid and taskCode go out, each omitted when
     * null.
     */
    @POST("4ae931a4-892b-4cf7-bd36-3bb25c827d0a")
    Object receiveTaskReward(
            @Query("uid") @Nullable String uid,
            @Query("taskCode") @Nullable String taskCode,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * No token parameter: userId is sent as a query value next to the JSON body, and the reply is
     * PKStartMatchResp.
     */
    @POST("eb35ee8b-7937-4d5b-b6f7-1489d977e13c")
    @Headers("Content-type:application/json")
    Object startPkMatch(
            @Query("userId") @Nullable String userId,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<PKStartMatchResp>> continuation
    );

    /**
     * pkMatchId is a primitive long and is always sent; the POST body is empty.
     */
    @POST("1753c993-5a0d-45fd-ad64-5a5955f13626")
    Object cancelPkMatch(
            @Header("Authorization") @NotNull String token,
            @Query("pkMatchId") long pkMatchId,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * The reply is a PkResultResp, the same type acceptPkInvite and closerRunaway return.
     */
    @POST("fc451c83-b354-4f65-aeed-84bce392ced2")
    @Headers("Content-type:application/json")
    Object invitePk(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<PkResultResp>> continuation
    );

    /**
     * pkResultId is a primitive long, so it cannot be omitted, unlike the boxed Long in
     * fetchPkResult.
     */
    @GET("38aed4ca-b402-438b-b2c5-dc23cf26a9fe")
    Object requestPkResultById(
            @Header("Authorization") @NotNull String token,
            @Query("pkResultId") long pkResultId,
            @NotNull Continuation<? super BaseResponse<PkResultResp>> continuation
    );

    /**
     * Query-only POST with an empty body; a null pkResultId leaves the key out.
     */
    @POST("144accfb-4acc-472c-b5e9-647cd74041b2")
    Object closerRunaway(
            @Header("Authorization") @NotNull String token,
            @Query("pkResultId") @Nullable Long pkResultId,
            @NotNull Continuation<? super BaseResponse<PkResultResp>> continuation
    );

    /**
     * Parses the same PkResultResp as invitePk.
     */
    @POST("1b20f49d-d824-4515-ac81-3d554897c938")
    @Headers("Content-type:application/json")
    Object acceptPkInvite(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<PkResultResp>> continuation
    );

    /**
     * Takes only the token and parses PkSettingResp.
     */
    @GET("8610b7f5-013c-4652-9c68-c4d6d7384e9b")
    Object getPkSetting(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<PkSettingResp>> continuation
    );

    /**
     * Object payload; the new settings are in the caller's JSON body.
     */
    @POST("49687223-acdf-4923-b2fc-24cbd05c3bf1")
    @Headers("Content-type:application/json")
    Object updatePkSetting(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Cursor paging: size and firstRequest are always sent, and nextPageId is dropped when null,
     * which is how a first page with no cursor is asked for.
     */
    @GET("1392c52a-1333-481c-9c6f-23abcab04794")
    Object fetchPkRecommendPage(
            @Header("Authorization") @NotNull String token,
            @Query("size") int size,
            @Query("nextPageId") @Nullable String nextPageId,
            @Query("firstRequest") boolean firstRequest,
            @NotNull Continuation<? super BaseResponse<PkPageResp<RecommendInviteBean>>> continuation
    );

    /**
     * startTime and endTime are primitive longs and are always sent; nextPageId is the cursor and
     * is dropped when null.
     */
    @GET("f38a0825-cb7e-498b-9d4f-ae42b69e3ccb")
    Object fetchPkRecordPage(
            @Header("Authorization") @NotNull String token,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("size") int size,
            @Query("nextPageId") @Nullable String nextPageId,
            @NotNull Continuation<? super BaseResponse<PkPageResp<PkResultResp>>> continuation
    );

    /**
     * Page-number paging (page and size always sent) over a keyword that is omitted when null.
     */
    @GET("a79b7d56-6119-453b-9976-cc278234b8ad")
    Object searchPkHost(
            @Header("Authorization") @NotNull String token,
            @Query("keyword") @Nullable String keyword,
            @Query("page") int page,
            @Query("size") int size,
            @NotNull Continuation<? super BaseResponse<PkPageResp<SearchRecords>>> continuation
    );

    /**
     * Object payload reply to the caller's JSON.
     */
    @POST("93b08329-2248-4a5a-9a09-f2b1fcbffe61")
    @Headers("Content-type:application/json")
    Object toggleMic(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Object>> continuation
    );

    /**
     * Separate path from toggleMic; this one returns a Boolean.
     */
    @POST("9d533f51-a9e0-41a6-b776-4f937235dfd2")
    @Headers("Content-type:application/json")
    Object setMicStatus(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation
    );

    /**
     * The transfer outcome is parsed into TransformExecute. transformPreCheck and
     * getTransformBaseInfo cover the same feature on other paths.
     */
    @POST("55cd04c1-1547-4d11-9d8c-2ca97d10f3fa")
    @Headers("Content-type:application/json")
    Object transfer(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<TransformExecute>> continuation
    );

    /**
     * No token parameter; the query key is uid, and the reply is TransformBaseInfo.
     */
    @GET("3d1a7976-f459-48d5-8959-fcaef9d881c7")
    Object getTransformBaseInfo(
            @Query("uid") @Nullable String uid,
            @NotNull Continuation<? super BaseResponse<TransformBaseInfo>> continuation
    );

    /**
     * Posts the proposed transfer and parses TransformPreCheckData.
     */
    @POST("9e3a2876-f52c-4c77-866c-7760d2e2d968")
    @Headers("Content-type:application/json")
    Object transformPreCheck(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<TransformPreCheckData>> continuation
    );

    /**
     * Suspend form on the same path as fetchUserInfo, with the same always-sent userId.
     */
    @GET("75dc9662-dd1f-4fa5-b0ec-db8dd08ae024")
    Object fetchUserInfoSuspend(
            @Header("Authorization") @NotNull String token,
            @Query("userId") @NotNull String userId,
            @NotNull Continuation<? super BaseResponse<UserInfo>> continuation
    );

    /**
     * Callback twin of fetchSeatList on the same path.
     */
    @GET("9948bf23-2aca-4838-b490-45584887a9e6")
    @NotNull
    Observable<BaseResponse<PartyRoomSeatListMsg>> fetchSeatInfo(
            @Header("Authorization") @NotNull String token,
            @Query("channelId") @Nullable String channelId
    );

    /**
     * No token parameter; the reply is LuckyBagConfigResp.
     */
    @GET("6bd6501e-9641-4631-a8c4-fdd0292b59ad")
    Object fetchConfig(
            @Query("userId") @Nullable String userId,
            @NotNull Continuation<? super BaseResponse<LuckyBagConfigResp>> continuation
    );

    /**
     * Observable POST whose reply is parsed into LiveRoomBill.
     */
    @POST("98cf8d36-f307-4889-a01f-27b1e75d0ba9")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<LiveRoomBill>> closeLiveRoom(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Returns a List of LuckyBagInfoResp selected by the JSON body.
     */
    @POST("da708bac-c07e-4e6a-8621-3eb3a0e23e24")
    @Headers("Content-type:application/json")
    Object getLuckyBagList(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<List<LuckyBagInfoResp>>> continuation
    );

    /**
     * Returns the resulting LuckyBagInfoResp, the same type receiveLuckyBag returns.
     */
    @POST("3e5ee758-f967-4b10-9fe8-5060876dce4d")
    @Headers("Content-type:application/json")
    Object sendLuckyBag(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<LuckyBagInfoResp>> continuation
    );

    /**
     * Parses the same LuckyBagInfoResp type as sendLuckyBag.
     */
    @POST("33b9c1e7-b4d5-41c8-b101-da56ec0f7b7b")
    @Headers("Content-type:application/json")
    Object receiveLuckyBag(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<LuckyBagInfoResp>> continuation
    );

    /**
     * page and size are always sent; the records come in a PageDataType2 of LuckyBagInfoResp.
     */
    @GET("12f4514e-9fae-42a8-9e8f-eb01c921aa8e")
    Object getLuckyBagSendRecords(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("size") int size,
            @NotNull Continuation<? super BaseResponse<PageDataType2<LuckyBagInfoResp>>> continuation
    );

    /**
     * Same paging and wrapper as getLuckyBagSendRecords, on a separate path.
     */
    @GET("6ab8ce58-bd19-4136-a706-e5d058088904")
    Object getLuckyBagReceiveRecords(
            @Header("Authorization") @NotNull String token,
            @Query("page") int page,
            @Query("size") int size,
            @NotNull Continuation<? super BaseResponse<PageDataType2<LuckyBagInfoResp>>> continuation
    );

    /**
     * All four queries are nullable and each is dropped when null, so the server sees only the
     * identifiers the caller sets.
     */
    @GET("182423f3-7f0c-4dba-8fb3-b328c1ec6cf5")
    Object getGameStatus(
            @Header("Authorization") @NotNull String token,
            @Query("liveRoomId") @Nullable String liveRoomId,
            @Query("platform") @Nullable String platform,
            @Query("gameCode") @Nullable String gameCode,
            @Query("gameSessionId") @Nullable String gameSessionId,
            @NotNull Continuation<? super BaseResponse<GameStatusResp>> continuation
    );

    /**
     * Observable POST with a Boolean reply; the passwords travel in the JSON body.
     */
    @POST("1615eead-3163-45e8-81d1-9edcb2bb59d8")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> updatePassword(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * Parses InviteBDLinkVerifyResp from the link details in the caller's JSON body.
     */
    @POST("8e02b1e6-0081-40e7-a7de-764b2fe96f1a")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<InviteBDLinkVerifyResp>> verifyInviteBDLink(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );

    /**
     * A GET that still declares a static JSON Content-type header; the reply is MysteryManSetting.
     */
    @GET("a49dee9a-0453-46cd-9fd2-f156a6eb888f")
    @Headers("Content-type:application/json")
    Object fetchMysteryManSetting(
            @Header("Authorization") @NotNull String token,
            @NotNull Continuation<? super BaseResponse<MysteryManSetting>> continuation
    );

    /**
     * Returns MysteryManSetting, the same type fetchMysteryManSetting reads, so the caller can
     * take the stored setting from this reply.
     */
    @POST("74f4c985-9243-40b8-8397-e16da3561ad9")
    @Headers("Content-type:application/json")
    Object submitMysteryManSetting(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super BaseResponse<MysteryManSetting>> continuation
    );

    /**
     * Observable POST with a Boolean reply; nothing is sent until subscription.
     */
    @POST("46bc7f75-a86e-470f-be7e-56defc650f1f")
    @Headers("Content-type:application/json")
    @NotNull
    Observable<BaseResponse<Boolean>> submitInviteNotice(
            @Header("Authorization") @NotNull String token,
            @Body @NotNull RequestBody body
    );
}
