/*
 * Wraps the anchor-side endpoints of LiveApi in one object. Each method turns its arguments into a
 * JSON body with GsonHolder, adds the access token from AccountModel, and sends the request to
 * HOST; bodies are built with toRequestBody(null), so OkHttp gives them no media type.
 * Callback-style methods run the request on an RxJava background scheduler and switch to the
 * Android main thread. They then hand the whole BaseResponse to the callback's onSuccess, or the
 * request error to its onFailure, through the split-off *Success / *Failure handler classes; the
 * caller checks the response code. Suspend methods return the
 * BaseResponse directly and catch nothing, so any thrown error reaches their caller.
 */
@file:Suppress("UNCHECKED_CAST")

package com.live.web

import android.annotation.SuppressLint

import com.live.addition.task_pendant.LivingTime
import com.live.addition.task_pendant.TaskPendantBean
import com.live.bean.AgoraInfo
import com.live.bean.AnchorMission
import com.live.bean.CallChatSetting
import com.live.bean.CallChatSettingRequest
import com.live.bean.CharmExchangeConfig
import com.live.bean.CreateLiveRoomReq
import com.live.bean.CreateLiveRoomResp
import com.live.bean.GetCharmFlowCategoryReq
import com.live.bean.GetCharmFlowCategoryResp
import com.live.bean.GetCharmFlowTotalResp
import com.live.bean.InviteUserArgs
import com.live.bean.LiveAskCopywritingResp
import com.live.bean.LiveContributeRankDataResp
import com.live.bean.LiveHandleWaitConnectReq
import com.live.bean.LiveJoinWaitConnectListReq
import com.live.bean.LiveRankDataReq
import com.live.bean.LiveRoomIncomeFlow
import com.live.bean.RoomAudiencesList
import com.live.popup.anchor_guide.CloseGuideLiveRoom
import com.live.popup.anchor_guide.CreateGuideLiveRoomResp
import com.live.profile_edit.SaveBroadcasterInfoArgs
import com.live.pk.PKRtcToken
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveGiftAsk
import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.ServerConfig
import com.fensara.live.utils.await

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state apart from HOST, and every method asks RetrofitManager for a LiveApi bound to
 * HOST on each call rather than keeping one in a field.
 */
object AnchorLiveApiService {

    /**
     * Resolved once, when the object is first accessed, so a different host that ServerConfig
     * would return later is not picked up by these requests.
     */
    val HOST = ServerConfig.getHttpHost(true)

    @JvmStatic
    fun getInstance(): AnchorLiveApiService = this
    @JvmField
    val instance: AnchorLiveApiService = this

    /**
     * The returned Disposable lets the caller cancel the request before the callback runs.
     */
    fun saveBroadcasterInfo(
        args: SaveBroadcasterInfoArgs,
        callback: Callback<BaseResponse<Boolean>>?
    ): Disposable = RetrofitManager
        .create(HOST, LiveApi::class.java)
        .submitToggle(
            AccountModel.getAccessToken(),
            GsonHolder.gson.toJson(args).toRequestBody(null)
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer(SaveBroadcasterInfoSuccess(callback)), Consumer(SaveBroadcasterInfoFailure(callback)))

    /**
     * Same flow as saveBroadcasterInfo but posts the LiveGiftAsk to submitFlagUpdate.
     */
    fun liveGiftAsk(
        parameters: LiveGiftAsk,
        callback: Callback<BaseResponse<Boolean?>>?
    ): Disposable = RetrofitManager
        .create(HOST, LiveApi::class.java)
        .submitFlagUpdate(
            AccountModel.getAccessToken(),
            GsonHolder.gson.toJson(parameters).toRequestBody(null)
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer(LiveGiftAskSuccess(callback as Callback<BaseResponse<Boolean>>?)), Consumer(LiveGiftAskFailure(callback as Callback<BaseResponse<Boolean>>?)))

    /**
     * Each call runs AudienceListSource on a new thread from Schedulers.newThread() instead of the
     * io pool. Every item the source emits is passed to the callback's onSuccess, so a source that
     * emits several times calls the callback once per item; an error in the source goes to
     * onFailure.
     */
    @SuppressLint
    fun getRoomUserList(
        channelId: String,
        roomId: String?,
        callback: Callback<*>?
    ) {
        Observable.create(AudienceListSource(roomId, channelId, 0))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(RoomUserListSuccess(callback as Callback<BaseResponse<RoomAudiencesList>>?)), Consumer(RoomUserListFailure(callback as Callback<BaseResponse<RoomAudiencesList>>?)))
    }

    @SuppressLint
    fun getLiveGiftAskUserList(
        channelId: String,
        roomId: String?,
        callback: Callback<*>?
    ) {
        // Identical to getRoomUserList except for the third AudienceListSource argument, so it
        // shares that method's threading and error handling.
        Observable.create(AudienceListSource(roomId, channelId, 1))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(LiveGiftAskUserSuccessHandler(callback as Callback<BaseResponse<RoomAudiencesList>>?)), Consumer(LiveGiftAskUserErrorHandler(callback as Callback<BaseResponse<RoomAudiencesList>>?)))
    }

    @SuppressLint
    fun getLivePendant(callback: Callback<BaseResponse<LivingTime>>?): Disposable = RetrofitManager
        .create(HOST, LiveApi::class.java)
        .fetchLivingTime(AccountModel.getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer(LivePendantSuccessHandler(callback)), Consumer(LivePendantErrorHandler(callback)))

    fun getAnchorMission(callback: Callback<BaseResponse<List<AnchorMission>?>>?): Disposable =
        RetrofitManager
            .create(HOST, LiveApi::class.java)
            .fetchAnchorMissions(AccountModel.getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(AnchorMissionSuccess(callback as Callback<BaseResponse<List<AnchorMission>>>?)), Consumer(AnchorMissionFailure(callback as Callback<BaseResponse<List<AnchorMission>>>?)))

    /**
     * Suspend variant with no status check. The raw BaseResponse is returned, so the caller must
     * inspect success and data itself, and exceptions from the call are not caught.
     */
    @SuppressLint
    suspend fun inviteUser(roomId: String, userId: String): BaseResponse<Boolean> {
        val args = InviteUserArgs(roomId, userId)
        val json = GsonHolder.gson.toJson(args)
        val apiService = RetrofitManager.create(HOST, LiveApi::class.java)
        val accessToken = AccountModel.getAccessToken()
        val requestBody = json.toRequestBody(null)
        return apiService.submitBooleanUpdate(accessToken, requestBody)
    }

    @SuppressLint
    fun getCharmingRank(
        userId: String?,
        callback: Callback<*>?
    ): Disposable {
        // Asks for page 1 with a limit of 3, so only the first three entries of the contribute
        // rank are requested; a null userId is sent as given.
        val parameters = LiveRankDataReq()
        parameters.apply {
            this.userId = userId
            page = 1
            limit = 3
        }
        val apiService = RetrofitManager.create(HOST, LiveApi::class.java)
        val accessToken = AccountModel.getAccessToken()
        val requestBody = GsonHolder.gson.toJson(parameters).toRequestBody(null)
        return apiService
            .fetchContributeRank(accessToken, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(CharmingRankSuccess(callback as Callback<BaseResponse<LiveContributeRankDataResp>>?)), Consumer(CharmingRankFailure(callback as Callback<BaseResponse<LiveContributeRankDataResp>>?)))
    }

    fun getLivingTime(callback: Callback<BaseResponse<LivingTime>>?) = getLivePendant(callback)
    fun getTaskInfo(callback: Callback<BaseResponse<TaskPendantBean>>?) = getFutureStartInfo(callback)
    fun getIpCountry(callback: Callback<BaseResponse<UserIPCountry>>?) = getIPCountry(callback)

    @SuppressLint
    fun getFutureStartInfo(callback: Callback<BaseResponse<TaskPendantBean>>?): Disposable =
        RetrofitManager
            .create(HOST, LiveApi::class.java)
            .fetchTaskPendant(AccountModel.getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(FutureStartInfoSuccess(callback)), Consumer(FutureStartInfoFailure(callback)))

    /**
     * Reads the ask copywriting that saveAskCopywriting writes.
     */
    fun getAskCopywriting(callback: Callback<BaseResponse<LiveAskCopywritingResp>>?): Disposable =
        RetrofitManager
            .create(HOST, LiveApi::class.java)
            .fetchAskCopywriting(AccountModel.getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(AskCopywritingSuccess(callback)), Consumer(AskCopywritingFailure(callback)))

    /**
     * Passes the raw content string straight to submitContent, skipping the Gson and RequestBody
     * step the other methods use.
     */
    fun saveAskCopywriting(content: String, callback: Callback<BaseResponse<Boolean>>?): Disposable =
        RetrofitManager
            .create(HOST, LiveApi::class.java)
            .submitContent(AccountModel.getAccessToken(), content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(SaveAskCopywritingSuccess(callback)), Consumer(SaveAskCopywritingFailure(callback)))

    @SuppressLint
    fun liveCleanUp(channelId: String?): Disposable {
        // No caller is notified of the clean-up result
        val callback: Callback<BaseResponse<Boolean>>? = null
        // With callback fixed to null, every branch below does nothing. Sending the request is the
        // only effect, and the returned Disposable is the caller's only handle on it.
        return RetrofitManager
            .create(HOST, LiveApi::class.java)
            .submitAction(
                AccountModel.getAccessToken(),
                GsonHolder.gson.toJson(hashMapOf("channelId" to channelId)).toRequestBody(null)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(LiveCleanUpSuccess(callback)), Consumer(LiveCleanUpFailure(callback)))
    }

    @SuppressLint
    fun getIncomeFlow(
        channelId: String,
        type: String,
        callback: Callback<*>?
    ) {
        // Passes channelId, type and a fixed 20 as separate arguments instead of a JSON body. The
        // subscription is not returned, so the caller cannot cancel it.
        RetrofitManager
            .create(HOST, LiveApi::class.java)
            .fetchLiveRoomIncomeFlow(
                AccountModel.getAccessToken(), channelId, type, 20
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(IncomeFlowSuccessHandler(callback as Callback<BaseResponse<LiveRoomIncomeFlow>>?)), Consumer(IncomeFlowErrorHandler(callback as Callback<BaseResponse<LiveRoomIncomeFlow>>?)))
    }

    /**
     * Builds a CreateLiveRoomReq in which only non-null arguments overwrite its defaults, so
     * passing null for, say, price leaves price as CreateLiveRoomReq sets it. The run block yields
     * Unit and discards the Disposable, so the request cannot be cancelled from outside.
     */
    @SuppressLint
    fun createRoom(
        cover: String?,
        label: String?,
        title: String?,
        roomType: String?,
        price: String?,
        callTicketCode: String?,
        callback: Callback<BaseResponse<CreateLiveRoomResp>>?
    ): Unit = run {
        val parameters = CreateLiveRoomReq()
        val accountModel = AccountModel
        // Country and user type come from the signed-in account. If there is no current account,
        // userInfo or userType, that field keeps its default; userType is sent in its string form.
        accountModel.getCountry()?.let { parameters.country = it }
        AccountModel.currentAccount?.userInfo?.userType?.let { parameters.userType = it.toString() }
        cover?.let { parameters.cover = it }
        label?.let { parameters.label = it }
        title?.let { parameters.title = it }
        roomType?.let { parameters.roomType = it }
        price?.let { parameters.price = it }
        callTicketCode?.let { parameters.callTicketCode = it }

        // Serialised only after every field is assigned; moving this step above the assignments
        // would send only the defaults.
        val json = GsonHolder.gson.toJson(parameters)
        val apiService = RetrofitManager.create(HOST, LiveApi::class.java)
        val accessToken = accountModel.getAccessToken()
        val requestBody = json.toRequestBody(null)

        apiService
            .createLiveRoom(accessToken, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(CreateRoomSuccess(callback)), Consumer(CreateRoomFailure(callback)))
    }

    /**
     * Fetches a UserIPCountry for the account.
     */
    @SuppressLint
    fun getIPCountry(callback: Callback<BaseResponse<UserIPCountry>>?): Disposable = RetrofitManager
        .create(HOST, LiveApi::class.java)
        .fetchUserIpCountry(AccountModel.getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer(IpCountrySuccess(callback)), Consumer(IpCountryFailure(callback)))

    fun getCanAskCount(callback: Callback<BaseResponse<Int>>?): Disposable = RetrofitManager
        .create(HOST, LiveApi::class.java)
        .fetchCount(AccountModel.getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer(CanAskCountSuccess(callback)), Consumer(CanAskCountFailure(callback)))

    /**
     * Wraps appId and channel in an AgoraInfo body, passing either one through as given even when
     * it is null.
     */
    fun submitAgoraInfo(
        appId: String?,
        channel: String?,
        callback: Callback<BaseResponse<Boolean>>?
    ): Disposable = RetrofitManager
        .create(HOST, LiveApi::class.java)
        .submitOption(
            AccountModel.getAccessToken(),
            GsonHolder.gson.toJson(AgoraInfo(appId, channel)).toRequestBody(null)
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer(SubmitAgoraInfoSuccess(callback)), Consumer(SubmitAgoraInfoFailure(callback)))

    /**
     * Nests the price and open flag as CallChatSetting inside CallChatSettingRequest before
     * sending. postAction's result goes through the await helper, unlike the other suspend
     * methods, which return the LiveApi call directly.
     */
    suspend fun setCallChatSetting(callPrice: Int, callChatOpen: Boolean): BaseResponse<Any> {
        val request = CallChatSettingRequest(
            CallChatSetting(callPrice, callChatOpen)
        )
        val json = GsonHolder.gson.toJson(request)
        val requestBody = json.toRequestBody(null)
        return RetrofitManager
            .create(HOST, LiveApi::class.java)
            .postAction(
                AccountModel.getAccessToken(),
                requestBody
            )
            .await()
    }

    /** Reports whether the anchor's face is on camera (faceStatus 1) or not (0) for the channel. */
    suspend fun setFaceStatus(channelId: String, faceStatus: Int): BaseResponse<Any> =
        RetrofitManager.create(HOST, LiveApi::class.java).submitFaceStatus(
            AccountModel.getAccessToken(),
            GsonHolder.gson.toJson(hashMapOf("channelId" to channelId, "faceStatus" to faceStatus)).toRequestBody(null)
        )

    /** Tokens for relaying the source channel's media into the destination channel (PK). */
    suspend fun getRelayToken(srcChannelId: String, destChannelId: String): BaseResponse<PKRtcToken> =
        RetrofitManager.create(HOST, LiveApi::class.java).fetchRelayToken(
            AccountModel.getAccessToken(),
            GsonHolder.gson.toJson(hashMapOf("srcChannelId" to srcChannelId, "destChannelId" to destChannelId)).toRequestBody(null)
        )

    suspend fun createGuideLiveRoom(): BaseResponse<CreateGuideLiveRoomResp> {
        // An empty HashMap serialises to {}, so the body is an empty JSON object, the same body
        // getCharmFlowTotal sends as a literal string.
        val promise = GsonHolder.gson.toJson(HashMap<String, Any>())
        return RetrofitManager
            .create(HOST, LiveApi::class.java)
            .createGuideLiveRoom(
                AccountModel.getAccessToken(),
                promise.toRequestBody(null)
            )
    }

    /**
     * Sends channelId and reasonType wrapped in CloseGuideLiveRoom. The result is returned
     * unchecked, so the caller decides whether the room counts as closed.
     */
    suspend fun closeGuideLiveRoom(channelId: String, reasonType: Int): BaseResponse<Any> {
        val promise = GsonHolder.gson.toJson(CloseGuideLiveRoom(channelId, reasonType))
        return RetrofitManager
            .create(HOST, LiveApi::class.java)
            .submitRequest(
                AccountModel.getAccessToken(),
                promise.toRequestBody(null)
            )
    }

    /** 加入连麦等待队列 */
    suspend fun joinWaitConnect(
        channelId: String?,
        toUserId: String?,
        videoOpen: Boolean?
    ): Any? {
        // The first constructor argument is always true here, and the other three are passed as
        // given, even when null. The declared return type is Any?, so callers get no typed result
        // to check.
        val promise = LiveJoinWaitConnectListReq(
            true, channelId, toUserId, videoOpen
        )
        val requestBody = GsonHolder.gson.toJson(promise).toRequestBody(null)
        return RetrofitManager
            .create(HOST, LiveApi::class.java).postCommand(
                AccountModel.getAccessToken(),
                requestBody
            )
    }

    /** 处理等待列表 */
    suspend fun handleWaitConnect(
        channelId: String?,
        userId: String?,
        operationType: Int
    ): BaseResponse<Boolean> {
        // operationType is forwarded unchanged, and nothing here limits its range.
        val promise = LiveHandleWaitConnectReq(channelId, userId, operationType)
        val requestBody = GsonHolder.gson.toJson(promise).toRequestBody(null)
        return RetrofitManager.create(HOST, LiveApi::class.java).submitConfirm(
            AccountModel.getAccessToken(),
            requestBody
        )
    }

    /**
     * Takes no parameters; the body is the literal {} with no media type, the same as in
     * createGuideLiveRoom.
     */
    suspend fun getCharmFlowTotal(): BaseResponse<GetCharmFlowTotalResp> {
        return RetrofitManager
            .create(HOST, LiveApi::class.java).fetchCharmFlowTotal(
                AccountModel.getAccessToken(),
                "{}".toRequestBody(null)
            )
    }

    /**
     * startTime and endTime are passed through unchecked, so a range whose start comes after its
     * end still reaches the server.
     */
    suspend fun getCharmFlowCategory(
        flowType: String,
        startTime: Long,
        endTime: Long
    ): BaseResponse<GetCharmFlowCategoryResp> {
        val promise = GsonHolder.gson.toJson(
            GetCharmFlowCategoryReq(flowType, startTime, endTime)
        )
        val requestBody = promise.toRequestBody(null)
        return RetrofitManager
            .create(HOST, LiveApi::class.java).fetchCharmFlowCategory(
                AccountModel.getAccessToken(),
                requestBody
            )
    }

    /**
     * Sends only the access token with no request body, unlike the other suspend fetches here.
     */
    suspend fun getCharmExchangeConfig(): BaseResponse<CharmExchangeConfig> {
        return RetrofitManager
            .create(HOST, LiveApi::class.java).fetchCharmExchangeConfig(
                AccountModel.getAccessToken()
            )
    }

}
