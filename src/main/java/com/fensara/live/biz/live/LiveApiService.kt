/*
 * Wraps the live backend's Retrofit interface LiveApi in one singleton, exposing each endpoint as
 * a Callback method, an Rx Disposable or a suspend function. Every request builds a LiveApi for
 * the current host through RetrofitManager and passes AccountModel.token() as its first argument.
 * Bodies are request objects or key/value pairs turned into JSON by GsonHolder. Rx variants run on
 * the IO scheduler and deliver results on the Android main thread, while suspend variants return
 * the reply or throw, unless wrapped in runCatching. The only shared state is the mutable host and
 * a file-download Retrofit cached in RetrofitManager.retrofitMap. Many later members are aliases
 * that cast a Callback<*> and delegate to an earlier method, which is why unchecked casts are
 * suppressed file-wide.
 */
@file:Suppress("UNCHECKED_CAST")

package com.fensara.live.biz.live

import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.live.web.AnchorLiveApiService
import com.fensara.live.network.ApiService
import com.fensara.live.biz.registration.UserInfoRequest
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.biz.registration.UpdateMediaRequest
import com.fensara.live.dialogs.activity_banner.DisplayPosition
import com.live.anchor_task.mid_east.dialog.AnchorTaskPop
import okhttp3.Request
import com.fensara.live.biz.login.OtpResult
import com.fensara.live.biz.login.PasswordLoginRequest
import com.fensara.live.network.ServerConfig
import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.biz.entity.BillingOrderInfo
import com.fensara.live.biz.entity.OrderRespone
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.level.LevelEquityResp
import com.fensara.live.biz.level.LevelInfo
import com.fensara.live.biz.liv.usercenter.follow_and_fans.FansInfo
import com.fensara.live.biz.liv.usercenter.follow_and_fans.SearchReqs
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.PackageGiftItemBean
import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.biz.live.bean.SendGiftInfo
import com.fensara.live.biz.login.LoginRequest
import com.fensara.live.biz.registration.dialog.AnchorInfoBean
import com.fensara.live.biz.store.pay.info.ChannelInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.CreateOrderArgs
import com.fensara.live.network.FriendOptArgs
import com.fensara.live.network.InstallRefererArgs
import com.fensara.live.network.SearchOrderArgs
import com.fensara.live.network.SendOrderArgs
import com.fensara.live.network.UserDecoratorListReqArgs
import com.fensara.live.utils.isSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.ArrayList
import java.util.HashMap

/**
 * A Kotlin object, so every caller shares one instance. Apart from the cached download Retrofit,
 * host is its only mutable state.
 */
object LiveApiService {
    /**
     * The live API host; LiveDomainManger switches it to the fastest domain the server lists.
     */
    @JvmField
    var host: String = ServerConfig.getLiveApiServiceHost(true)
    /**
     * Read-only view of host that re-reads the field on every access, so a host change takes
     * effect on the next getLiveApi call without rebuilding anything here.
     */
    val HOST: String
        get() = host

    /**
     * Lets Java callers write LiveApiService.getInstance(); it returns the object itself, not a
     * new service.
     */
    @JvmStatic
    fun getInstance(): LiveApiService = this
    /**
     * Field form of the singleton for Java code that expects a static instance field; it is the
     * same object getInstance returns.
     */
    @JvmField
    val instance: LiveApiService = this

    /**
     * Fetches the Retrofit for the current HOST from RetrofitManager on each call and creates a
     * LiveApi proxy from it. Every request method goes through here, so the host in effect when a
     * method is called decides which domain the request hits.
     */
    private fun getLiveApi(): LiveApi {
        return RetrofitManager
            .getRetrofit(HOST)
            .create(LiveApi::class.java)
    }

    /**
     * Sends several gift requests in one POST. The callback is nullable: when it is null the
     * request still runs, but its result and any error are dropped.
     */
    fun postBatchSendGift(
        args: List<SendGiftReq>,
        callback: Callback<BaseResponse<List<SendGiftResp>>>?
    ) {
        // The whole list serializes as one JSON array, so an empty list still sends a request with
        // an empty array body.
        val body = GsonHolder.gson.toJson(args)
        getLiveApi()
            .sendGifts(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    callback?.run {
                        // A reply that parses but fails isSuccess is reported as a bare Exception
                        // with no message; the server's reply object is not passed to onFailure.
                        if (response.isSuccess) onSuccess(response) else onFailure(
                            Exception()
                        )
                    } ?: Unit
                },
                { th ->
                    callback?.run { onFailure(th) } ?: Unit
                }
            )
    }

    /**
     * 	查询用户的直播能力
     */
    fun getUserLiveStrategy(callback: Callback<BaseResponse<LiveStrategy>>) {
        // Unlike most methods here, the callback is non-null, so both branches call it directly. A
        // failed isSuccess becomes a message-less Exception, and transport errors are forwarded as
        // thrown.
        getLiveApi()
            .fetchLiveStrategy(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> if (response.isSuccess) {
                    callback.onSuccess(response)
                } else {
                    callback.onFailure(Exception())
                }},
                { error -> callback.onFailure(error) }
            )
    }


    /**
     * 	查询房间信息
     */
    fun getRoomInfo(
        channelId: String,
        userId: String,
        callback: Callback<BaseResponse<SearchLiveRoomItem>>?
    ) {
        // Queries one room by channelId and userId. As with the other checked calls, only replies
        // passing isSuccess reach onSuccess, and the Disposable is discarded, so the caller cannot
        // cancel it.
        getLiveApi()
            .fetchLiveRoom(AccountModel.token(), channelId, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    callback?.run {
                        if (response.isSuccess) onSuccess(response) else onFailure(
                            Exception()
                        )
                    } ?: Unit
                },
                { th ->
                    callback?.run { onFailure(th) } ?: Unit
                }
            )
    }

    /**
     * 	获取房间直播信息
     */
    fun getRoomsInfo(
        userIds: List<String>,
        callback: Callback<BaseResponse<List<SearchLiveRoomItem>>>?
    ) {
        // Wraps the user ids together with the fixed string "1.1" in a RoomInfoStatus before
        // serializing. The string is sent as it stands, and every call uses the same value.
        val body = GsonHolder.gson.toJson(RoomInfoStatus(userIds, "1.1"))
        getLiveApi()
            .searchLiveRooms(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    callback?.run {
                        if (response.isSuccess) onSuccess(response) else onFailure(
                            Exception()
                        )
                    } ?: Unit
                },
                { th ->
                    callback?.run { onFailure(th) } ?: Unit
                }
            )
    }


    /**
     * 	查询直播间靠前的观众
     */
    fun getTopAudienceList(channelId: String, callback: Callback<BaseResponse<RoomUserList>>?) {
        // Passes the fixed arguments 1 and 3 to fetchRoomUsers. Success requires both isSuccess
        // and non-null data, so a successful reply with null data still goes to onFailure.
        getLiveApi()
            .fetchRoomUsers(AccountModel.token(), 1, 3, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess && response.data != null) {
                        callback?.run { onSuccess(response) } ?: Unit
                    } else {
                        callback?.run { onFailure(Exception()) } ?: Unit
                    }
                },
                { throwable ->
                    callback?.run { onFailure(throwable) }
                }
            )
    }

    /**
     * 	分页查询直播间观众列表
     */
    fun getRoomUserList(
        channelId: String,
        token: String?,
        callback: Callback<BaseResponse<RoomAudiencesList>>?
    ) {
        // The token argument is forwarded as the second query value next to a fixed 20. It is
        // separate from the account token sent first; a null value is passed through to LiveApi as
        // null.
        getLiveApi()
            .fetchRoomAudiences(AccountModel.token(), token, 20, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback?.run { if (response.isSuccess) onSuccess(response) else onFailure(
                    Exception()
                )
                }
            }, { th ->
                callback?.run { onFailure(th) }
            })
    }


    /**
     * No isSuccess check here: any reply that parses goes to onSuccess, so the caller must inspect
     * the BaseResponse itself. Only network or parse errors reach onFailure.
     */
    fun getFreeGiftRank(
        req: GetFreeGiftRankReq,
        callback: Callback<BaseResponse<GetFreeGiftRankResp>>?
    ) {
        getLiveApi()
            .fetchFreeGiftRank(AccountModel.token(), GsonHolder.gson.toJson(req).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	领取免费礼物
     */
    fun takeFreeGift(channelId: String, callback: Callback<BaseResponse<FreeGiftInfo>>?) {
        // Builds the body {"channelId": <id>} from a one-entry map. Whatever the server answers,
        // including a failure code, is handed to onSuccess unchecked.
        val body = GsonHolder.gson.toJson(mapOf(Pair("channelId", channelId))).toRequestBody()
        getLiveApi()
            .claimFreeGift(AccountModel.token(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback?.onSuccess(response)
            }, { throwable ->
                callback?.onFailure(throwable)
            })
    }


    /**
     * 	通过单独缓存的 Retrofit 实例下载文件
     */
    suspend fun downloadFile(url: String): Response<ResponseBody> = getService().downloadFile(url)

    /**
     * Returns a LiveApi bound to a dedicated Retrofit stored in RetrofitManager.retrofitMap under
     * a fixed base URL key. The first call builds and stores it, and later calls reuse it, so
     * downloads keep one client apart from the host-switching API Retrofit.
     */
    private fun getService(): LiveApi {
        // A lookup miss is the only trigger for building; once the entry exists the same Retrofit
        // is reused for the life of the map.
        var retrofit: Retrofit? = RetrofitManager.retrofitMap["http://live/file/"]
        if (retrofit == null) {
            // The client comes from RetrofitManager.okHttpFactory, which is dereferenced with !!;
            // if no factory has been set, this throws NullPointerException on the first download.
            retrofit = Retrofit.Builder()
                .baseUrl("http://live/file/")
                .client(RetrofitManager.okHttpFactory!!.createClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://live/file/")
                .build()
            // Storing the instance under the same key as the lookup is what lets later downloads
            // skip the build step.
            RetrofitManager.retrofitMap["http://live/file/"] = retrofit
        }

        // The !! cannot fail here, because the branch above assigns a value whenever the lookup
        // returned null.
        val service = retrofit!!.create(LiveApi::class.java)
        return service
    }

    /**
     *     {"id": "", "receive": false}
     * @param id
     * @param receive	是否接受
     */
    fun askReport(id: Long?, receive: Boolean): Disposable {
        // Fire-and-forget report. Both subscribe lambdas are empty, but an error lambda must still
        // be given: without one, RxJava routes an error to its global handler as
        // OnErrorNotImplementedException. The returned Disposable lets the caller cancel the
        // request.
        val rsp = LiveAskReportReq()
        rsp.id = id
        rsp.receive = receive
        val body = GsonHolder.gson.toJson(rsp)
        return getLiveApi()
            .submitNotify(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->

            }, { _ ->

            })
    }

    /**
     *     查询用户正在连麦的房间
     */
    fun getGiftCallRoom(
        token: String?,
        callback: Callback<BaseResponse<LiveGiftCallRoom>>?
    ): Disposable {
        // Forwards token as the second query value. The returned Disposable is the only handle to
        // cancel the request before the callback fires.
        return getLiveApi()
            .fetchGiftCallRoom(AccountModel.token(), token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback?.onSuccess(response)
            }, { throwable ->
                callback?.onFailure(throwable)
            })
    }

    fun getReach(
        token: String?,
        channelId: String,
        callback: Callback<BaseResponse<List<ReachInfo>>>?
    ): Disposable {
        // Looks up reach entries for a channel. Every parsed reply goes to onSuccess without an
        // isSuccess check.
        return getLiveApi()
            .fetchReachInfo(AccountModel.token(), token, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback?.onSuccess(response)
            }, { throwable ->
                callback?.onFailure(throwable)
            })
    }

    /**
     *     批量查询主播的直播状态
     */
    fun getBroadcastStatus(
        userIds: List<String>?,
        callback: Callback<BaseResponse<List<BroadcastLiveStatus>>>?
    ): Disposable {
        // The body is {"userIds": [...]}; a null list is put into the map as null, and how that
        // serializes is left to GsonHolder.gson.
        return getLiveApi().fetchBroadcastStatusList(
            AccountModel.token(),
            GsonHolder.gson.toJson(mapOf(Pair("userIds", userIds))).toRequestBody()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback?.onSuccess(response)
            }, { throwable ->
                callback?.onFailure(throwable)
            })
    }

    /**
     * Suspend twin of getBroadcastStatus that sends the same JSON body. It returns whatever
     * LiveApi returns and lets network failures surface as exceptions to the calling coroutine.
     */
    suspend fun getBroadcastLiveStatusList(userIds: List<String>) =
        getLiveApi().fetchBroadcastStatusListSuspend(
        AccountModel.token(),
        GsonHolder.gson.toJson(mapOf(Pair("userIds", userIds))).toRequestBody()
    )

    /**
     *     推荐主播接口
     */
    fun getRecommendBroadcaster(callback: Callback<BaseResponse<RecommendInfo>>?): Disposable {
        // One of the few Disposable methods that checks isSuccess; a failing reply reaches
        // onFailure as an Exception without a message.
        return getLiveApi()
            .fetchRecommendInfo(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) callback?.onSuccess(response) else callback?.onFailure(
                    Exception()
                )
            }, { throwable ->
                callback?.onFailure(throwable)
            })
    }

    /**
     * The parameter named token is written into the request's userId field, not into a header. The
     * account token is still sent separately as the first argument.
     */
    fun getContributeRank(
        token: String,
        liveRankCycle: Int,
        page: Int,
        limit: Int,
        callback: Callback<BaseResponse<LiveContributeRankDataResp>>?
    ): Disposable {
        // LiveRankDataReq is filled field by field; any field left unset keeps whatever default
        // the class gives it.
        val rsp = LiveRankDataReq()
        rsp.liveRankCycle = liveRankCycle
        rsp.userId = token
        rsp.page = page
        rsp.limit = limit
        val body = GsonHolder.gson.toJson(rsp)
        return getLiveApi()
            .fetchContributeRank(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Same request type as getContributeRank, but liveRankCycle is never set, so it keeps the
     * class default. The request goes to a different LiveApi method, fetchContributeRankByPeriod.
     */
    fun getCharmingRank(
        userId: String?,
        page: Int,
        limit: Int,
        callback: Callback<BaseResponse<LiveContributeRankDataResp>>?
    ): Disposable {
        val rsp = LiveRankDataReq()
        rsp.userId = userId
        rsp.page = page
        rsp.limit = limit
        val body = GsonHolder.gson.toJson(rsp)
        return getLiveApi()
            .fetchContributeRankByPeriod(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }


    /**
     * 	支付渠道
     * @param token
     * @param callback
     */
    fun getDiamondsPayChannel(
        token: String?,
        callback: Callback<BaseResponse<ChannelInfo>>?
    ) {
        // Passes the token argument as the second value to fetchchanelId. The Disposable is
        // discarded, so the request cannot be cancelled.
        getLiveApi()
            .fetchchanelId(AccountModel.token(), token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	拉取钻石商品列表
     * @param callback
     */
    fun getDiamondsGoods(callback: Callback<BaseResponse<ArrayList<DiamondsGoods>>>?): Disposable {
        // Sends a freshly constructed DiamondsGoodsArg, so the body holds only that class's
        // default field values.
        return getLiveApi()
            .fetchDiamondsGoodsList(AccountModel.token(), GsonHolder.gson.toJson(DiamondsGoodsArg()).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	返利活动extra
     * @param callback
     */
    fun getPromotionExtraInfo(callback: Callback<BaseResponse<List<PromotionExtraInfo>>>?) {
        // Reuses a default DiamondsGoodsArg as the body, so the promotion extras are requested
        // with the same body as the goods list.
        getLiveApi()
            .fetchPromotionExtras(
                AccountModel.token(),
                GsonHolder.gson.toJson(DiamondsGoodsArg()).toRequestBody()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	查询订单对应的商品
     * @param orderNo
     * @param callback
     */
    fun queryOrderProduct(orderNo: String?, callback: Callback<BaseResponse<DiamondsGoods>>?) {
        // orderNo is passed straight through as a query value; a null is forwarded as null.
        getLiveApi()
            .fetchDiamondsGoods(AccountModel.token(), orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	创建订单
     * @param token
     * @param callback
     */
    fun createOrder(token: CreateOrderArgs, callback: Callback<BaseResponse<BillingOrderInfo>>?) {
        // The CreateOrderArgs object, although named token, is the whole request body; it is
        // serialized as it stands.
        getLiveApi()
            .fetchBillingOrder(AccountModel.token(), GsonHolder.gson.toJson(token).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	查询订单结果
     * @param args
     * @param callback
     */
    fun queryOrderStatus(
        args: SearchOrderArgs,
        callback: Callback<BaseResponse<OrderRespone>>?
    ) {
        // The status query is sent through the LiveApi method named createOrder, with the
        // SearchOrderArgs serialized as the body.
        getLiveApi()
            .createOrder(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	提交支付订单
     * @param orderNo
     * @param purchaseData
     * @param signature
     * @param callback
     */
    fun sendOrder(
        orderNo: String?,
        purchaseData: String?,
        signature: String?,
        callback: Callback<BaseResponse<Boolean>>?
    ) {
        // SendOrderArgs is filled from the three parameters, and any of them may be null before
        // serialization.
        val arg = SendOrderArgs()
        arg.orderNo = orderNo
        arg.purchaseData = purchaseData
        arg.signature = signature

        // The reply is not checked with isSuccess, so the caller's onSuccess must read the Boolean
        // payload to know whether the submission was accepted.
        getLiveApi()
            .submitCheck(AccountModel.token(), GsonHolder.gson.toJson(arg).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	账户余额
     * @param callback
     */
    fun getDiamondAccount(callback: Callback<BaseResponse<DiamondAccount>>?): Disposable {
        // Returns the Disposable so a screen can cancel the balance request when it goes away.
        return getLiveApi()
            .fetchDiamondAccount(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	提交 Agora 信息
     * @param callback
     */
    fun submitAgoraInfo(
        agoraToken: String?,
        channel: String?,
        callback: Callback<BaseResponse<Boolean>>?
    ): Disposable {
        // Packs the RTC token and channel into an AgoraInfo before serializing; either value may
        // be null.
        val info = AgoraInfo(agoraToken, channel)
        return getLiveApi()
            .submitState(AccountModel.token(),GsonHolder.gson.toJson(info).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response)}, { throwable ->callback?.onFailure(throwable)})

    }

    fun getLiveCallGift(callback: Callback<BaseResponse<List<LiveCallGift>>>?): Disposable {
        // An empty map serializes to the JSON object {}, so the request carries an empty JSON body
        // rather than none.
        return getLiveApi()
            .fetchCallGifts(AccountModel.token(), GsonHolder.gson.toJson(emptyMap<String, String>()).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	查询宝箱信息
     * @param id
     * @param channelId
     * @param callback
     */
    fun getTreasure(
        id: Long,
        channelId: String,
        callback: Callback<BaseResponse<GetTreasureResp>>?
    ) {
        // Both id and channelId go to fetchTreasure as query values alongside the account token.
        getLiveApi()
            .fetchTreasure(AccountModel.token(), id, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	获取所有的礼物
     */
    fun getGiftList(channelId: String?, callback: Callback<BaseResponse<ArrayList<GiftItemBean>>>?) {
        // The second argument to fetchGiftItems is always null here; only the channelId varies.
        getLiveApi()
            .fetchGiftItems(AccountModel.token(), null, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess && (response.data?.size ?: 0) > 0) {
                    // Success requires isSuccess and at least one gift. For example, data of size
                    // 0 or null gives (0 > 0) == false, so the caller gets onFailure even though
                    // the server answered.
                    callback?.run { onSuccess(response) } ?: Unit
                } else {
                    callback?.run { onFailure(Exception()) } ?: Unit
                }
            }, { th ->
                callback?.run { onFailure(th) }
            })

    }

    fun getSendGiftList(
        channelId: String?,
        callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
    ): Disposable {
        // Queries fetchReceivedGiftHistory for the channel and hands every parsed reply to
        // onSuccess.
        return getLiveApi()
            .fetchReceivedGiftHistory(AccountModel.token(), channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { throwable -> callback?.onFailure(throwable) }
            )
    }

    fun getRtcToken(
        channelId: String,
        type: Int,
        callback: Callback<BaseResponse<GetRtcTokenResp>>?
    ) {
        // GetRtcTokenReq carries only channelId and type here; fetchRtcToken further down sends a
        // map that adds a password.
        val req = GetRtcTokenReq()
        req.channelId = channelId
        req.type = type
        val body = GsonHolder.gson.toJson(req)
        getLiveApi()
            .fetchRtcToken(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }


    /**
     * 	查询收到的礼物
     */
    fun getLiveGiftReceivedList(
        channelId: String?,
        callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
    ): Disposable {
        // Same callback type as getSendGiftList but a different endpoint, fetchReceivedGifts.
        return getLiveApi()
            .fetchReceivedGifts(AccountModel.token(), channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    fun addFriend(
        followUserId: String,
        channelId: String?,
        callback: Callback<BaseResponse<Boolean>>?
    ) {
        // channelId is optional and may be null. unFriend builds the same args type without it.
        val arg = FriendOptArgs()
        arg.followUserId = followUserId
        arg.channelId = channelId
        getLiveApi()
            .submitApply(AccountModel.token(), GsonHolder.gson.toJson(arg).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    fun unFriend(followUserId: String, callback: Callback<BaseResponse<Boolean>>?) {
        // Only followUserId is set; channelId stays at its default.
        val arg = FriendOptArgs()
        arg.followUserId = followUserId
        getLiveApi()
            .submitCancel(AccountModel.token(), GsonHolder.gson.toJson(arg).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	检查登陆状态
     * @param token
     * @param callback
     */
    fun isValidToken(token: String, callback: Callback<BaseResponse<Boolean>>?) {
        // The token to check travels in the JSON body, and unlike the other calls no account token
        // is passed to submitReport.
        val jsonObject = JsonObject()
        jsonObject.addProperty("token", token)
        jsonObject.toString()
        // This is the one body in this block built with an explicit application/json media type.
        // Elsewhere toRequestBody() is called without one, and OkHttp then leaves the body's
        // content type null.
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        getLiveApi()
            .submitReport(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { rep -> callback?.onFailure(rep) }
            )
    }

    /**
     * Fetches the emoji set; getEmojiList further down reaches this method through an unchecked
     * callback cast.
     */
    fun getEmoji(callback: Callback<BaseResponse<LiveEmojiResp>>?): Disposable {
        return getLiveApi()
            .fetchLiveEmojis(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Callback form of the user lookup; the suspend getUserInfo(userId) further down uses a
     * different LiveApi method.
     */
    fun getUserInfo(userId: String, callback: Callback<BaseResponse<UserInfo>>?) {
        getLiveApi()
            .fetchUserInfo(AccountModel.token(), userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * The list variant copies all ids into userIdList. An empty list still sends a request with no
     * ids.
     */
    fun batchUserDecoratorsByList(
        userIds: List<String>, type: Int?,
        callback: Callback<BaseResponse<ArrayList<DecoratorItem>>>?
    ) {
        val arg = UserDecoratorListReqArgs()
        arg.userIdList.addAll(userIds)
        // decoratorType is only overwritten when type is non-null; a null keeps the args object's
        // default.
        type?.let {
            arg.decoratorType = it
        }
        getLiveApi()
            .fetchDecoratorList(AccountModel.token(), GsonHolder.gson.toJson(arg).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    fun batchUserDecorators(
        userId: String, type: Int?,
        callback: Callback<BaseResponse<ArrayList<DecoratorItem>>>?
    ) {
        // Single-user variant of batchUserDecoratorsByList, hitting the same endpoint with a
        // one-element id list.
        val arg = UserDecoratorListReqArgs()
        arg.userIdList.add(userId)
        type?.let {
            arg.decoratorType = it
        }
        getLiveApi()
            .fetchDecoratorList(AccountModel.token(), GsonHolder.gson.toJson(arg).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	查询用户戴的头像框等
     * @param userId
     * @param inUse 是否目前在使用
     * @param types 装饰类型
     */
    fun getUserDecorators(
        userId: String?,
        inUse: Boolean,
        types: List<Int>?,
        callback: Callback<BaseResponse<List<DecoratorItem>>>?
    ): Disposable {
        // A HashMap is used so that optional keys can be left out altogether rather than sent as
        // false or empty.
        val args = HashMap<String, Any?>()
        args["userId"] = userId
        // inUse is added only when true. For example, inUse = false produces a map with just
        // userId and, if given, decoratorTypes.
        if (inUse) {
            args["inUse"] = true
        }
        // types of null and an empty list both leave decoratorTypes out of the body.
        if (types?.isNotEmpty() == true) {
            args["decoratorTypes"] = types
        }
        return getLiveApi()
            .fetchDecorators(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	佩戴装饰
     * @param userId
     * @param code
     * @param callback
     */
    fun dressUpDecorator(
        userId: String?, code: String?, callback: Callback<BaseResponse<Boolean>>?
    ): Disposable {
        // Sends userId and code together; either may be null in the map.
        val args = HashMap<String, Any?>()
        args["userId"] = userId
        args["code"] = code
        return getLiveApi()
            .submitToggle(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	取消佩戴
     * @param userId
     * @param type
     * @param callback
     */
    fun unDressDecorator(
        userId: String?, type: Int?,
        callback: Callback<BaseResponse<Boolean>>?
    ): Disposable {
        val args: MutableMap<String, String?> = HashMap()
        args["userId"] = userId
        // type is sent as a string. For example, 3 becomes "3", and a null type becomes the string
        // "null", because Kotlin's Any?.toString() returns "null" for null.
        args["decoratorType"] = type.toString()
        return getLiveApi()
            .submitSettingChange(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) }
            )
    }

    /**
     * userId is passed as a query value; the reply goes to onSuccess without an isSuccess check.
     */
    fun getActivityRankHistory(
        userId: String?,
        callback: Callback<BaseResponse<ActivityRankHistoryDataResp>>?
    ): Disposable {
        return getLiveApi()
            .fetchActivityRankHistory(AccountModel.token(), userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Suspend batch lookup with the body {"userIds": [...]}. fetchUserInfo and
     * getUserInfoExtra(List) further down both delegate here.
     */
    suspend fun getUserInfoExtraList(userIds: List<String>): BaseResponse<List<UserInfoExtra>> {
        return getLiveApi()
            .fetchUserInfoExtraList(AccountModel.token(), GsonHolder.gson.toJson(mapOf(
                Pair("userIds", userIds)
            )).toRequestBody())
    }

    /**
     * Single-user callback variant; fetchUserUid reaches it through an unchecked callback cast.
     */
    fun getUserInfoExtra(
        userId: String?,
        callback: Callback<BaseResponse<UserInfoExtra>>?
    ): Disposable {
        return getLiveApi()
            .fetchUserInfoExtra(AccountModel.token(), userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Wraps the id in PurchaseAristocratReq and posts it through submitRegistration, returning the
     * BaseResponse directly to the coroutine.
     */
    suspend fun purchaseAristocrat(aristocratId: Long): BaseResponse<Boolean> {
        return getLiveApi()
            .submitRegistration(AccountModel.token(),GsonHolder.gson.toJson(PurchaseAristocratReq(aristocratId)).toRequestBody())
    }

    /**
     * The id list goes inside UserAristocratReq. Failures throw in the calling coroutine rather
     * than reaching a callback.
     */
    suspend fun getUserAristocrats(
        aristocratIds: List<Long>
    ): BaseResponse<List<UserAristocratInfo>> {
        return getLiveApi()
            .fetchUserAristocrats(AccountModel.token(), GsonHolder.gson.toJson(UserAristocratReq(aristocratIds)).toRequestBody())
    }

    /**
     * Unlike getRichRankList, the page size comes from the caller here, and the request goes to
     * fetchLiveRankSnapshot.
     */
    fun getAnchorRankList(
        userId: String, liveRankCycle: Int, pageIndex: Int, pageSize: Int,
        callback: Callback<BaseResponse<LiveRankDataResp>>?
    ) {
        val rsp = LiveRankDataReq()
        rsp.liveRankCycle = liveRankCycle
        rsp.userId = userId
        rsp.page = pageIndex
        rsp.limit = pageSize
        val body = GsonHolder.gson.toJson(rsp)
        getLiveApi()
            .fetchLiveRankSnapshot(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    @JvmStatic
    fun getRichRankList(
        userId: String, liveRankCycle: Int, pageIndex: Int,
        callback: Callback<BaseResponse<LiveRankDataResp>>?
    ) {
        val rsp = LiveRankDataReq()
        rsp.liveRankCycle = liveRankCycle
        rsp.userId = userId
        rsp.page = pageIndex
        // The page size is fixed at 20, so callers page only by pageIndex.
        rsp.limit = 20
        val body = GsonHolder.gson.toJson(rsp)
        getLiveApi()
            .fetchLiveRank(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Requests the wheel prize data and forwards every parsed reply to onSuccess.
     */
    fun getWheelPrize(callback: Callback<BaseResponse<WheelPrizeResp>>?) {
        getLiveApi()
            .fetchWheelPrize(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	查询用户绑定状态
     */
    fun getBindStatus(callback: Callback<BaseResponse<InvitationResp>>?): Disposable {
        // Returns the Disposable so the caller can cancel the binding-status lookup.
        return getLiveApi()
            .fetchInvitation(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	绑定邀请码
     * @param code
     */
    fun bindInviteCode(
        code: String, callback: Callback<BaseResponse<Boolean>>?
    ): Disposable {
        // The code is wrapped in InviteCodeArgs so the body is a JSON object, not a bare string.
        val json = GsonHolder.gson.toJson(InviteCodeArgs(code))
        return getLiveApi()
            .submitBind(AccountModel.token(), json.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	验证邀请码是否有效
     */
    fun verificationInvitationCode(
        inviteCode: String, callback: Callback<BaseResponse<AnchorInfoBean>>?
    ): Disposable {
        // The invite code is passed as a query value to fetchAnchorInfo, and the reply carries an
        // AnchorInfoBean.
        return getLiveApi()
            .fetchAnchorInfo(AccountModel.token(), inviteCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * getLevelInfo further down delegates here; the Disposable is discarded.
     */
    fun loadLevelInfo(callback: Callback<BaseResponse<LevelInfo>>?) {
        getLiveApi()
            .fetchLevelInfo(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Disposable variant for the level equity list, with no request parameters beyond the account
     * token.
     */
    fun getLevelEquityList(callback: Callback<BaseResponse<List<LevelEquityResp>>>?): Disposable {
        return getLiveApi()
            .fetchLevelEquities(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Loads all medal and label categories in one request.
     */
    fun getAllMedalsLabels(callback: Callback<BaseResponse<List<MedalsLabelsCategory>>>?): Disposable {
        return getLiveApi()
            .fetchMedalLabelCategories(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Serializes the SearchReqs object as the body. fetchFollowers delegates here.
     */
    suspend fun searchFans(searchReqs: SearchReqs): BaseResponse<List<FansInfo>> {
        return getLiveApi()
            .fetchFans(AccountModel.token(), GsonHolder.gson.toJson(searchReqs).toRequestBody())
    }

    fun getPackageGiftList(
        types: List<Int>, callback: Callback<BaseResponse<ArrayList<PackageGiftItemBean>>>?
    ) {
        // types is always put into the map, so an empty list is sent as an empty array rather than
        // left out.
        val reqArgs = java.util.HashMap<String, Any?>()
        reqArgs["types"] = types
        getLiveApi()
            .fetchPackageGifts(AccountModel.token(), GsonHolder.gson.toJson(reqArgs).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { t -> callback?.onFailure(t) }
            )
    }

    /**
     * callback?.run keeps both paths no-ops when the callback is null.
     */
    fun getLiveGiftTypes(callback: Callback<BaseResponse<GiftTabResp>>?) {
        getLiveApi()
            .fetchGiftTabs(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.run { onSuccess(response) } },
                { th -> callback?.run { onFailure(th) } })
    }

    /**
     * 	连麦中赠送礼物
     * @param broadcasterId
     * @param itemCode
     * @param roomId
     */
    fun sendCallGift(
        broadcasterId: String?,
        itemCode: String?,
        roomId: String?,
        callback: Callback<BaseResponse<String>>?
    ): Disposable {
        // All three values go into the map even when null; the reply payload is read as a String
        // through requestString.
        val args = HashMap<String, Any?>()
        args["broadcasterId"] = broadcasterId
        args["itemCode"] = itemCode
        args["roomId"] = roomId
        return getLiveApi()
            .requestString(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th)}
            )
    }

    /**
     * broadcasterId is sent as a query value. queryGiftCallStatus passes its channelName argument
     * into this parameter.
     */
    fun getGiftCallStatus(
        broadcasterId: String?, callback: Callback<BaseResponse<LiveGiftCallStatus>>?
    ): Disposable {
        return getLiveApi()
            .fetchGiftCallStatus(AccountModel.token(), broadcasterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	加入连麦频道
     * @param token
     * @param channelId
     * @param callBroadcasterId
     * @param callback
     */
    fun joinGiftCallChannel(
        token: String?, channelId: String?, callBroadcasterId: String?,
        callback: Callback<BaseResponse<Boolean>>?
    ): Disposable {
        // The parameter-to-key mapping is crossed: channelId goes to "channelUid", token to
        // "channelName" and callBroadcasterId to "userId".
        val args = java.util.HashMap<String, Any?>()
        args["channelUid"] = channelId
        args["channelName"] = token
        args["userId"] = callBroadcasterId
        return getLiveApi()
            .submitFlag(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	退出或拒绝连麦
     * @param updateChannelName
     * @param handUpReason
     * @param remark
     * @param callback
     */
    fun hangupGiftCall(
        updateChannelName: String?, handUpReason: Int, remark: String?,
        callback: Callback<BaseResponse<Boolean>>?
    ): Disposable {
        val args = java.util.HashMap<String, Any?>()
        args["channelName"] = updateChannelName
        // The reason code is sent as a string; for example, 2 becomes "2".
        args["handUpReason"] = handUpReason.toString()
        args["remark"] = remark
        return getLiveApi()
            .submitLiveConfirm(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	请求房间列表
     */
    fun getRoomList(
        token: String?,
        page: Int,
        country: String,
        category: String,
        refresh: Boolean,
        callback: Callback<BaseResponse<PageData<SearchLiveRoomItem>>>?
    ) {
        // Sends the fixed string "1.2" as the last argument on every call, alongside the caller's
        // paging and filter values.
        getLiveApi()
            .fetchSearchRoomPage(AccountModel.token(), token, page, country, category, refresh, "1.2")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	登陆
     * @param loginRequest
     * @param callback
     */
    fun loginByOauth(
        loginRequest: LoginRequest,
        callback: Callback<BaseResponse<AccountInfo>>?
    ) {
        // Login goes out without an account token, since the LiveApi method takes only the
        // serialized LoginRequest.
        getLiveApi()
            .getAccountInfo(GsonHolder.gson.toJson(loginRequest).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * 	获取客服信息
     */
    fun getCSInfo(callback: Callback<BaseResponse<CsInfo>>?): Disposable {
        // getCsInfo(Callback<*>) further down casts its argument and delegates here.
        return getLiveApi()
            .getCustomerService(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Fire-and-forget like askReport. The empty error lambda keeps a failed request away from
     * RxJava's global error handler. The body is {"configIds": [...]} built from the LongArray.
     */
    fun confirmReach(configIds: LongArray): Disposable {
        val args = HashMap<String, Any?>()
        args["configIds"] = configIds
        return getLiveApi()
            .submitMark(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->

            }, { _ ->

            })
    }

    /**
     * Calls claimExistingUserReward and passes every parsed reply to onSuccess.
     */
    fun getExistingUserReward(callback: Callback<BaseResponse<ExistingUserReward>>?): Disposable {
        return getLiveApi()
            .claimExistingUserReward(AccountModel.token())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Serializes the whole SendGiftInfo as the body for usePackageItem.
     */
    fun usePackageGift(info: SendGiftInfo, callback: Callback<BaseResponse<PackageUseResultInfo>>?) {
        val body = GsonHolder.gson.toJson(info)
        getLiveApi()
            .usePackageItem(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Posts InstallRefererArgs as JSON and returns the Disposable.
     */
    fun submitInstallReferer(args: InstallRefererArgs, callback: Callback<BaseResponse<Boolean>>?): Disposable {
        val body = GsonHolder.gson.toJson(args)
        return getLiveApi()
            .submitRecord(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * The body is the one-entry map {"pageId": <id>}.
     */
    fun getRechargePage(pageId: String, callback: Callback<BaseResponse<RechargePageData>>?): Disposable {
        val args = HashMap<String, Any?>()
        args["pageId"] = pageId
        return getLiveApi()
            .fetchRechargePage(AccountModel.token(), GsonHolder.gson.toJson(args).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Serializes the LiveAdDataReg as it stands and forwards the list reply.
     */
    fun postLiveAdsList(req: LiveAdDataReg, callback: Callback<BaseResponse<List<LiveAdData>>>?) {
        val body = GsonHolder.gson.toJson(req)
        getLiveApi()
            .fetchLiveAds(AccountModel.token(), body.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { th -> callback?.onFailure(th) }
            )
    }

    /**
     * Shared helper for the suspend calls below: it turns key/value pairs into a JSON body. mapOf
     * keeps insertion order, so keys appear in the order given, and body() with no pairs produces
     * {}.
     */
    private fun body(vararg fields: Pair<String, Any?>) = GsonHolder.gson.toJson(mapOf(*fields)).toRequestBody()
    /**
     * Returns the reply directly; an HTTP or network failure is thrown into the calling coroutine.
     */
    suspend fun getMysteryManSetting() = getLiveApi().fetchMysteryManSetting(AccountModel.token())
    /**
     * Both flags are nullable; each is put into the map even when null, and its serialization
     * depends on GsonHolder.gson.
     */
    suspend fun updateMysteryManSetting(mysteriousManInRoom: Boolean?, mysteriousManOnRank: Boolean?) =
        getLiveApi().submitMysteryManSetting(
            AccountModel.token(),
            body("mysteriousManInRoom" to mysteriousManInRoom, "mysteriousManOnRank" to mysteriousManOnRank)
        )

    // Calls other screens make from coroutines; each returns the reply as it is.
    suspend fun getInviteUrl(pageFlag: String) = getLiveApi().fetchInviteUrl(AccountModel.token(), pageFlag)
    /**
     * Alias of getInviteUrl that passes role in as the pageFlag.
     */
    suspend fun inviteUrl(role: String) = getInviteUrl(role)
    suspend fun getRedDotInfo() = getLiveApi().fetchRedDotInfo(AccountModel.token())
    suspend fun getLiveNormalize() = getLiveApi().fetchLiveNormalize(AccountModel.token())
    suspend fun getCommonPopup(type: String) = getLiveApi().fetchCommonPopup(AccountModel.token(), type)
    /**
     * weekType may be null and is forwarded as it stands. Two aliases below call this method.
     */
    suspend fun getAnchorTaskInfo(taskName: String, weekType: String?) =
        getLiveApi().fetchAnchorTaskInfo(AccountModel.token(), taskName, weekType)
    suspend fun fetchAnchorTaskInfo(taskName: String, weekType: String?) = getAnchorTaskInfo(taskName, weekType)
    suspend fun getTaskInfo(taskName: String, weekType: String?) = getAnchorTaskInfo(taskName, weekType)
    /**
     * Despite its name, this overload calls claimTaskReward with the code; the three-argument
     * overload below reaches a different endpoint.
     */
    suspend fun completeTask(code: String) = claimTaskReward(code)
    /**
     * Posts id, type and businessCode to submitPopupConsume. reportConsume delegates to this
     * overload.
     */
    suspend fun completeTask(id: Any?, type: String?, businessCode: String?) =
        getLiveApi().submitPopupConsume(AccountModel.token(), body("id" to id, "type" to type, "businessCode" to businessCode))
    suspend fun reportConsume(id: Any?, type: String?, businessCode: String?) = completeTask(id, type, businessCode)
    /**
     * The parameter type is a Boolean and is sent under the key "type", next to the string
     * checkFollow and the nullable isFollow.
     */
    suspend fun joinQueue(channelName: String?, checkFollow: String?, type: Boolean, isFollow: Boolean?) =
        getLiveApi().joinConnectQueue(
            AccountModel.token(),
            body("channelName" to channelName, "checkFollow" to checkFollow, "type" to type, "isFollow" to isFollow)
        )
    /**
     * fastExitWaitConnectList delegates here, so both leave the queue through the same request.
     */
    suspend fun exitQueue(channelName: String?) = getLiveApi().exitConnectQueue(AccountModel.token(), body("channelName" to channelName))
    suspend fun fetchConnectList(channelName: String?) = getLiveApi().fetchConnectList(AccountModel.token(), channelName)
    suspend fun getConnectList(channelName: String?) = fetchConnectList(channelName)
    /**
     * size is forwarded to fetchWaitConnectList as a query value; getWaitConnectList delegates
     * here.
     */
    suspend fun fetchWaitList(channelName: String?, size: Int) =
        getLiveApi().fetchWaitConnectList(AccountModel.token(), channelName, size)
    /**
     * status is typed Any? and is serialized by Gson using whatever type the caller passes.
     */
    suspend fun uploadConnectMediaState(channelName: String?, video: Boolean, status: Any?) =
        getLiveApi().submitConnectMediaState(
            AccountModel.token(), body("channelName" to channelName, "video" to video, "status" to status)
        )
    /**
     * Sends the mic and camera states together, so each update must carry both flags.
     */
    suspend fun updateMediaStatus(channelName: String?, micOpen: Boolean, cameraOpen: Boolean) =
        getLiveApi().submitMediaStatus(
            AccountModel.token(), body("channelName" to channelName, "micOpen" to micOpen, "cameraOpen" to cameraOpen)
        )
    /**
     * Serializes any object the caller passes as the feedback body.
     */
    suspend fun submitFeedback(req: Any) = getLiveApi().submitFeedback(AccountModel.token(), GsonHolder.gson.toJson(req).toRequestBody())
    suspend fun refuseInvite(inviteRecordId: Any) = getLiveApi().refusePkInvite(AccountModel.token(), body("inviteRecordId" to inviteRecordId))
    /**
     * The second argument is fixed to null and the page size to 20, and "1.2" is sent as on
     * getRoomList. Each call therefore requests the first page for the given category and tag.
     */
    suspend fun queryRoomList(category: String, tag: String, reload: Boolean) =
        getLiveApi().fetchSearchRoomPageSuspend(AccountModel.token(), null, 20, category, tag, reload, "1.2")
    suspend fun fetchLiveRooms(category: String, tag: String, reload: Boolean) = queryRoomList(category, tag, reload)
    /**
     * Delegates to queryRoomList with category, tag and reload; the request sent carries only
     * those three.
     */
    suspend fun fetchLiveRoomsByTag(category: String, tag: String, reload: Boolean, roomType: String) =
        queryRoomList(category, tag, reload)
    /**
     * Sends the account token next to the PasswordLoginRequest body, unlike loginByOauth, which
     * sends none.
     */
    suspend fun loginByPassword(mobile: String?, password: String?, countryCode: String?) =
        getLiveApi().loginByPassword(AccountModel.token(), GsonHolder.gson.toJson(PasswordLoginRequest(mobile, password, countryCode)).toRequestBody())
    /**
     * seatIndex and chatId may be null and are still put into the body map.
     */
    suspend fun joinSeat(channelId: String, seatIndex: Int?, mute: Boolean, chatId: String?) =
        getLiveApi().joinPartySeat(
            AccountModel.token(), body("channelId" to channelId, "seatIndex" to seatIndex, "mute" to mute, "chatId" to chatId)
        )
    suspend fun getPopUp(identity: String?) = getLiveApi().fetchPopup(AccountModel.token(), identity)
    suspend fun markPopUpShown(identity: String?) = getLiveApi().submitPopupShown(AccountModel.token(), body("identity" to identity))
    suspend fun getPkResult(pkResultId: Long?, broadcasterUserId: String?) =
        getLiveApi().fetchPkResult(AccountModel.token(), pkResultId, broadcasterUserId)
    suspend fun getMiniPkResult(pkResultId: Long?, broadcasterUserId: String?) =
        getLiveApi().fetchMiniPkResult(AccountModel.token(), pkResultId, broadcasterUserId)
    suspend fun getPartyBgList(channelId: String?) = getLiveApi().fetchPartyBgList(AccountModel.token(), channelId)
    suspend fun getJoinCondition(channelId: String?, gameId: String?) =
        getLiveApi().fetchGameJoinCondition(AccountModel.token(), channelId, gameId)
    suspend fun getGroupDetail(groupId: String?) = getLiveApi().fetchGroupDetail(AccountModel.token(), groupId)
    suspend fun getGroupList() = getLiveApi().fetchGroupList(AccountModel.token())
    suspend fun getGameDiamondRule(type: String?) = getLiveApi().fetchGameDiamondRule(AccountModel.token(), type)
    suspend fun getFollowingList() = getLiveApi().fetchFollowingList(AccountModel.token())
    suspend fun fetchFollowers(searchReqs: SearchReqs) = searchFans(searchReqs)
    suspend fun getCsInfo() = getLiveApi().fetchCSInfo(AccountModel.token())
    suspend fun csInfo() = getCsInfo()
    suspend fun fetchCsInfo() = getCsInfo()
    suspend fun fetchReasonList(type: String?) = getLiveApi().fetchReasonList(AccountModel.token(), type)
    suspend fun getTotalAdmin(roomOwnerUserId: String?, roomMode: String?) =
        getLiveApi().fetchTotalAdmin(AccountModel.token(), roomOwnerUserId, roomMode)
    suspend fun fetchTotalAdmin(roomOwnerUserId: String?, roomMode: String?) = getTotalAdmin(roomOwnerUserId, roomMode)
    suspend fun exchange(item: UserCharmExchangeItem) =
        getLiveApi().submitCharmExchange(AccountModel.token(), GsonHolder.gson.toJson(item).toRequestBody())
    suspend fun fetchUserCharmList(rangeKey: String?, userId: String?, dayRange: Int?) =
        getLiveApi().fetchUserCharmList(AccountModel.token(), rangeKey, userId, dayRange)
    suspend fun getRegionCountry(refresh: Boolean) = getLiveApi().fetchRegionCountry(AccountModel.token(), refresh)
    suspend fun updateUserField(field: String, value: String?) =
        getLiveApi().submitUserField(AccountModel.token(), body("field" to field, "value" to value))
    suspend fun reportViolation(contentType: String, channelID: String) =
        getLiveApi().submitViolation(AccountModel.token(), body("contentType" to contentType, "channelID" to channelID))
    suspend fun getPatrolConfig(channelId: String?) = getLiveApi().fetchPatrolConfig(AccountModel.token(), channelId)
    suspend fun updateUserInfo(request: UserInfoRequest) =
        getLiveApi().submitUserInfo(AccountModel.token(), GsonHolder.gson.toJson(request).toRequestBody())
    suspend fun sendGiftPack(targetUserId: String?, code: String) =
        getLiveApi().sendGiftPack(AccountModel.token(), body("targetUserId" to targetUserId, "code" to code))
    suspend fun getUserTaskInfo() = getLiveApi().fetchUserTaskInfo(AccountModel.token())
    /**
     * Wrapped in runCatching, so the coroutine receives a Result: failures, including network
     * errors, come back as Result.failure instead of being thrown.
     */
    suspend fun greet(targetId: String) = runCatching { getLiveApi().submitGreet(AccountModel.token(), body("targetId" to targetId)) }


    /**
     * Base call for all the barrage aliases below; the type goes into the body next to channelId
     * and content.
     */
    suspend fun sendBarrage(channelId: String?, content: String?, type: Int) =
        getLiveApi().sendBarrage(AccountModel.token(), body("channelId" to channelId, "content" to content, "type" to type))
    /**
     * Each alias below only fixes the type argument. Three names map to each of the values 143,
     * 144 and 145, so any of them can be changed without touching the request code.
     */
    suspend fun sendNormalBarrage(channelId: String?, content: String?) = sendBarrage(channelId, content, 143)
    suspend fun sendVipBarrage(channelId: String?, content: String?) = sendBarrage(channelId, content, 144)
    suspend fun sendSpecialBarrage(channelId: String?, content: String?) = sendBarrage(channelId, content, 145)
    suspend fun sendBarrageType143(channelId: String?, content: String?) = sendBarrage(channelId, content, 143)
    suspend fun sendBarrageType144(channelId: String?, content: String?) = sendBarrage(channelId, content, 144)
    suspend fun sendBarrageType145(channelId: String?, content: String?) = sendBarrage(channelId, content, 145)
    suspend fun sendBarrage143(channelId: String?, content: String?) = sendBarrage(channelId, content, 143)
    suspend fun sendBarrage144(channelId: String?, content: String?) = sendBarrage(channelId, content, 144)
    suspend fun sendBarrage145(channelId: String?, content: String?) = sendBarrage(channelId, content, 145)
    /**
     * The caller's string is sent as the raw body without going through Gson, so it must already
     * be valid JSON.
     */
    suspend fun saveMessage(json: String) = getLiveApi().saveChatMessage(AccountModel.token(), json.toRequestBody())
    suspend fun sendChatMessage(json: String) = saveMessage(json)
    suspend fun getChatMessageLatest(channelId: String?) = getLiveApi().fetchChatMessageLatest(AccountModel.token(), channelId)
    suspend fun fetchChatMessageLatest(channelId: String?) = getChatMessageLatest(channelId)
    suspend fun chatMessageLatest(channelId: String?) = getChatMessageLatest(channelId)
    suspend fun getBarrageInfo() = getLiveApi().fetchBarrageInfo(AccountModel.token())
    suspend fun getBarrageItemInfo() = getBarrageInfo()
    suspend fun barrageItemInfo() = getBarrageInfo()
    /**
     * The body is {"userIds": [...]}. queryUserStatus and fetchLiveStatus delegate here.
     */
    suspend fun queryStatus(userIds: List<String>?) = getLiveApi().fetchUserStatusList(AccountModel.token(), body("userIds" to userIds))
    suspend fun queryUserStatus(userIds: List<String>?) = queryStatus(userIds)
    suspend fun fetchLiveStatus(userIds: List<String>?) = queryStatus(userIds)
    suspend fun getUserState(userId: String?) = getLiveApi().fetchUserState(AccountModel.token(), userId)
    suspend fun getSeatList(channelId: String?) = getLiveApi().fetchSeatList(AccountModel.token(), channelId)
    suspend fun getRoomAdmins(roomOwnerUserId: String?, roomMode: String?) =
        getLiveApi().fetchRoomAdmins(AccountModel.token(), roomOwnerUserId, roomMode)
    suspend fun heartbeat(channelId: String?) = getLiveApi().submitPartyHeartbeat(AccountModel.token(), body("channelId" to channelId))
    suspend fun verifyPartyPassword(channelId: String?, password: String?) =
        getLiveApi().verifyRoomPassword(AccountModel.token(), body("channelId" to channelId, "password" to password))
    /**
     * Wraps verifyPartyPassword in runCatching, so a wrong-password error or a network error comes
     * back as Result.failure instead of being thrown.
     */
    suspend fun verifyRoomPwd(channelId: String?, password: String?) = runCatching { verifyPartyPassword(channelId, password) }
    suspend fun updateRoomPassword(channelId: String?, password: String?) =
        getLiveApi().updateRoomPassword(AccountModel.token(), body("channelId" to channelId, "password" to password))
    suspend fun usePartyBg(channelId: String?, bg: String?, currency: String?, code: Any?) =
        getLiveApi().usePartyBg(AccountModel.token(), body("channelId" to channelId, "bg" to bg, "currency" to currency, "code" to code))
    /**
     * Also returns a Result; both bg and currency are required non-null here, unlike in
     * usePartyBg.
     */
    suspend fun buyPartyBg(bg: String, currency: String) =
        runCatching { getLiveApi().buyPartyBg(AccountModel.token(), body("bg" to bg, "currency" to currency)) }
    suspend fun uploadAllowState(channelName: String?, restrictions: Any?, allow: Boolean) =
        getLiveApi().submitAllowState(
            AccountModel.token(), body("channelName" to channelName, "restrictions" to restrictions, "allow" to allow)
        )
    /**
     * runCatching turns any thrown failure into a Result, as do the host-center and reseller calls
     * just below.
     */
    suspend fun getChatStatus(targetId: String?) = runCatching { getLiveApi().fetchChatStatus(AccountModel.token(), targetId) }
    suspend fun fetchHostCenterTask(tabCode: String?) = runCatching { getLiveApi().fetchHostCenterTask(AccountModel.token(), tabCode) }
    suspend fun getVoiceTaskInfo(tabCode: String?) = fetchHostCenterTask(tabCode)
    suspend fun getHostCenterTabList() = runCatching { getLiveApi().fetchHostCenterTabList(AccountModel.token()) }
    suspend fun getBecomeResellerHome() = runCatching { getLiveApi().fetchBecomeResellerHome(AccountModel.token()) }
    suspend fun getWaitConnectList(channelName: String?, size: Int) = fetchWaitList(channelName, size)
    suspend fun fastExitWaitConnectList(channelName: String?) = exitQueue(channelName)
    suspend fun updateLiveInfo(channelId: String?, title: String?) =
        getLiveApi().updateLiveInfo(AccountModel.token(), body("channelId" to channelId, "title" to title))
    suspend fun updateLeave(channelId: String?, isLeave: Boolean) =
        getLiveApi().updateLeave(AccountModel.token(), body("channelId" to channelId, "isLeave" to isLeave))
    suspend fun updateChannelInfo(channelId: String, purpose: String?, pic: String?, attr: String?) =
        getLiveApi().updateChannelInfo(
            AccountModel.token(), body("channelId" to channelId, "purpose" to purpose, "pic" to pic, "attr" to attr)
        )
    suspend fun updateDiamondType(currencyType: String?) =
        getLiveApi().updateDiamondType(AccountModel.token(), body("currencyType" to currencyType))
    /**
     * Seven fields are sent in one body; enable is an Int, and the others may be null.
     */
    suspend fun updatePartyRoomRelation(
        audienceUserId: String?, enable: Int, relation: String?, roomId: String?, roomMode: String?,
        channelId: String?, operationReason: String?
    ) = getLiveApi().updatePartyRoomRelation(
        AccountModel.token(),
        body(
            "audienceUserId" to audienceUserId, "enable" to enable, "relation" to relation, "roomId" to roomId,
            "roomMode" to roomMode, "channelId" to channelId, "operationReason" to operationReason
        )
    )

    // Callback forms other screens use.
    fun getCsInfo(callback: Callback<*>?) = getCSInfo(callback as Callback<BaseResponse<CsInfo>>?)
    /**
     * Callback<*> is cast to the AgencyInfo response type only for onSuccess, since onFailure
     * needs no type. A callback of another type compiles but can fail with ClassCastException once
     * its onSuccess reads the data.
     */
    fun getAgentInfo(callback: Callback<*>?): Disposable = getLiveApi()
        .fetchAgentInfo(AccountModel.token())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<AgencyInfo>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * The body has keys mobile, areaCode, type and sms, and the Disposable is returned so the
     * caller can cancel the OTP request.
     */
    fun sendOtp(mobile: String?, areaCode: String?, type: Int, sms: Boolean, callback: Callback<BaseResponse<OtpResult>>?): Disposable =
        getLiveApi()
            .fetchOtp(AccountModel.token(), body("mobile" to mobile, "areaCode" to areaCode, "type" to type, "sms" to sms))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Casts the untyped callback and delegates to getRoomInfo. The aliases below all route through
     * here to the same room query.
     */
    fun fetchRoomInfoCallback(channelId: String, userId: String, callback: Callback<*>?) =
        getRoomInfo(channelId, userId, callback as Callback<BaseResponse<SearchLiveRoomItem>>?)
    fun fetchRoomInfo(channelId: String, userId: String, callback: Callback<*>?) = fetchRoomInfoCallback(channelId, userId, callback)
    fun fetchRoomDetail(channelId: String, userId: String, callback: Callback<*>?) = fetchRoomInfoCallback(channelId, userId, callback)
    fun queryRoomInfo(channelId: String, userId: String, callback: Callback<*>?) = fetchRoomInfoCallback(channelId, userId, callback)
    fun getChannelStatus(channelId: String, userId: String, callback: Callback<*>?) = fetchRoomInfoCallback(channelId, userId, callback)
    fun sendRoomMessage(channelId: String, userId: String, callback: Callback<*>?) = fetchRoomInfoCallback(channelId, userId, callback)
    /**
     * Passes straight through to ApiService.report with the untyped callback.
     */
    fun report(complainSub: String, complainCategory: String, targetId: String?, callback: Callback<*>?) =
        ApiService.report(complainSub, complainCategory, targetId, callback)
    fun unblock(targetId: String?, callback: Callback<*>?) = ApiService.unblockUser(targetId, callback)
    /**
     * Casts the callback to the UpdateMediaResult reply type before handing it to
     * ApiService.updateAvatar.
     */
    fun updateAvatar(path: String, callback: Callback<*>?, token: String?) =
        ApiService.updateAvatar(path, callback as Callback<BaseResponse<UpdateMediaResult>>?, token)
    /**
     * Reads the free gift info with a plain GET-style call, while takeFreeGift posts to claim it.
     */
    fun getFreeGiftInfo(callback: Callback<BaseResponse<FreeGiftInfo>>?): Disposable = getLiveApi()
        .fetchFreeGift(AccountModel.token())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * The body is {"channelId": <id>}, and the Boolean reply goes to onSuccess unchecked.
     */
    fun payTicket(channelId: String?, callback: Callback<BaseResponse<Boolean>>?): Disposable = getLiveApi()
        .payTicket(AccountModel.token(), body("channelId" to channelId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Returns the Disposable for the room status query.
     */
    fun queryLiveRoomStatus(callback: Callback<BaseResponse<LiveRoomStatusResp>>?): Disposable = getLiveApi()
        .fetchLiveRoomStatus(AccountModel.token())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> callback?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * The reply is cast to BaseResponse<Any>, so the callback receives the payload untyped.
     */
    fun reportConsumeProduct(orderId: String?, callback: Callback<*>?): Disposable = getLiveApi()
        .submitConsumeProduct(AccountModel.token(), body("orderId" to orderId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<Any>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Always asks for decorators in use. It wraps the lambda in an anonymous Callback that
     * overrides only onSuccess, so failures go to Callback's own onFailure and the lambda is not
     * called.
     */
    fun requestDecorators(userId: String?, types: List<Int>?, onResult: (List<DecoratorItem>?) -> Unit): Disposable =
        getUserDecorators(userId, true, types, object : Callback<BaseResponse<List<DecoratorItem>>>() {
            // Unwraps the BaseResponse; onResult receives null when the reply or its data is null.
            override fun onSuccess(data: BaseResponse<List<DecoratorItem>>?) = onResult(data?.data)
        })
    /**
     * Passes types = null, so the request body carries no decoratorTypes key.
     */
    fun fetchDecoratorsCallback(userId: String?, onResult: (List<DecoratorItem>?) -> Unit) = requestDecorators(userId, null, onResult)
    /**
     * The lambda runs only on success; errors are left to the anonymous Callback's inherited
     * onFailure.
     */
    fun operateUser(complainSub: String, complainCategory: String, targetId: String?, onSuccess: () -> Unit) =
        ApiService.complain(complainSub, complainCategory, targetId, object : Callback<BaseResponse<Boolean?>?>() {
            override fun onSuccess(data: BaseResponse<Boolean?>?) = onSuccess()
        })
    /**
     * Delegates to AnchorLiveApiService.getIPCountry, so this request does not go through
     * getLiveApi.
     */
    fun getUserIpCountry(callback: Callback<BaseResponse<UserIPCountry>>?) = AnchorLiveApiService.getIPCountry(callback)
    suspend fun getBroadcastLiveStatus(userIds: List<String>) = getBroadcastLiveStatusList(userIds)
    suspend fun fetchUserInfo(userIds: List<String>) = getUserInfoExtraList(userIds)
    /**
     * An unchecked cast of the callback to the UserInfoExtra reply before delegating to
     * getUserInfoExtra.
     */
    fun fetchUserUid(userId: String?, callback: Callback<*>?) = getUserInfoExtra(userId, callback as Callback<BaseResponse<UserInfoExtra>>?)
    fun postSendGiftReq(args: List<SendGiftReq>, callback: Callback<BaseResponse<List<SendGiftResp>>>?) = postBatchSendGift(args, callback)
    fun queryGiftCallStatus(channelName: String?, callback: Callback<*>?) =
        getGiftCallStatus(channelName, callback as Callback<BaseResponse<LiveGiftCallStatus>>?)
    fun requestGiftCall(broadcasterId: String?, itemCode: String?, roomId: String?, callback: Callback<*>?) =
        sendCallGift(broadcasterId, itemCode, roomId, callback as Callback<BaseResponse<String>>?)
    fun getCallGiftSvgaList(callback: Callback<*>?) = getLiveCallGift(callback as Callback<BaseResponse<List<LiveCallGift>>>?)
    fun getLevelInfo(callback: Callback<BaseResponse<LevelInfo>>?) = loadLevelInfo(callback)
    fun getLiveRoomInfo(channelId: String, userId: String, callback: Callback<*>?) = fetchRoomInfoCallback(channelId, userId, callback)
    fun getEmojiList(callback: Callback<*>?) = getEmoji(callback as Callback<BaseResponse<LiveEmojiResp>>?)
    suspend fun getDiamondRecords(startTime: Long?, endTime: Long?, page: Int, size: Int, type: String?) =
        getLiveApi().fetchDiamondRecords(AccountModel.token(), startTime, endTime, page, size, type)
    /**
     * Converts type with toString() only when non-null; for example, 3 becomes "3" and null stays
     * null.
     */
    suspend fun fetchFeedbackTypes(type: Any?) = getLiveApi().fetchFeedbackTypes(AccountModel.token(), type?.toString())
    suspend fun fetchFeedbackType(type: Any?) = fetchFeedbackTypes(type)
    suspend fun getGameInfo(channelId: String?, gameLogId: Long?, cursorGameFlowId: Long?) =
        getLiveApi().fetchTurntableInfo(AccountModel.token(), channelId, gameLogId, cursorGameFlowId)
    /**
     * The body carries the four ids and the amount, each possibly null.
     */
    suspend fun placeBet(channelId: String?, gameLogId: Long?, betAmount: Long?, cursorGameFlowId: Long?) =
        getLiveApi().placeTurntableBet(
            AccountModel.token(),
            body("channelId" to channelId, "gameLogId" to gameLogId, "betAmount" to betAmount, "cursorGameFlowId" to cursorGameFlowId)
        )
    suspend fun getCommonPopupList() = getLiveApi().fetchCommonPopupList(AccountModel.token())
    suspend fun reportMessages(reports: List<ReportMessage>) =
        getLiveApi().submitMessageReports(AccountModel.token(), GsonHolder.gson.toJson(reports).toRequestBody())
    suspend fun userRelationDetail(req: UserRelationDetailReq) =
        getLiveApi().fetchUserRelationDetail(AccountModel.token(), GsonHolder.gson.toJson(req).toRequestBody())
    suspend fun answerQuestion(groupId: String?, questionId: Any?) =
        getLiveApi().submitGroupAnswer(AccountModel.token(), body("groupId" to groupId, "questionId" to questionId))
    suspend fun follow(userId: String?) = getLiveApi().submitFollow(AccountModel.token(), body("followUserId" to userId))
    suspend fun unfollow(userId: String?) = getLiveApi().submitUnfollow(AccountModel.token(), body("followUserId" to userId))
    /**
     * body() with no pairs sends an empty JSON object; claimReward delegates here.
     */
    suspend fun fetchGiftCommission() = getLiveApi().claimGiftCommission(AccountModel.token(), body())
    suspend fun fetchInviteTaskInfo(inviteTab: String?) = getLiveApi().fetchInviteTaskInfo(AccountModel.token(), inviteTab)
    suspend fun claimTaskReward(code: String) = getLiveApi().claimTaskReward(AccountModel.token(), body("code" to code))
    suspend fun getGameGuide(channelId: String?) = getLiveApi().fetchGameGuide(AccountModel.token(), channelId)
    suspend fun gameGuideInfo(channelId: String?) = getGameGuide(channelId)
    suspend fun getNewbieTask() = getLiveApi().fetchNewbieTask(AccountModel.token())
    suspend fun recommendList(keyword: String?, roomType: String?) = getLiveApi().fetchRecommendRooms(AccountModel.token(), keyword, roomType)
    suspend fun reportEvent(event: String) = getLiveApi().submitEvent(AccountModel.token(), body("event" to event))
    suspend fun sendLuckySpinOpen(channelId: String?, type: String?) =
        getLiveApi().submitLuckySpinOpen(AccountModel.token(), body("channelId" to channelId, "type" to type))
    /**
     * Alias of downloadFile, which goes through the cached download Retrofit, not the host
     * Retrofit.
     */
    suspend fun fetchFileResponse(url: String) = downloadFile(url)
    /**
     * Casts the untyped callback to the OSS signature reply and delegates to ApiService.ossPolicy.
     */
    fun requestOssSignature(callback: Callback<*>?) =
        ApiService.ossPolicy(callback as Callback<BaseResponse<NetworkJSApiHandler.OssSignatureResponseBody?>?>?)
    fun getUserIp(callback: Callback<*>?): Disposable = getLiveApi()
        .fetchUserIp(AccountModel.token())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<UserIPResp>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    fun getShareLink(req: ShareRoomReg, callback: Callback<*>?): Disposable = getLiveApi()
        .fetchShareLink(AccountModel.token(), GsonHolder.gson.toJson(req).toRequestBody())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<GetShareLinkResp>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Seven filter and paging fields go into one body, and the reply is cast to a paged room list
     * for onSuccess.
     */
    fun roomList(
        pageId: String?, limit: Int, category: String?, tag: String?, keyword: String?, reload: Boolean, roomType: String?,
        callback: Callback<*>?
    ): Disposable = getLiveApi()
        .fetchRoomList(
            AccountModel.token(),
            body(
                "pageId" to pageId, "limit" to limit, "category" to category, "tag" to tag, "keyword" to keyword,
                "reload" to reload, "roomType" to roomType
            )
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { response -> (callback as Callback<BaseResponse<PageData<SearchLiveRoomItem>>>?)?.onSuccess(response) },
            { th -> callback?.onFailure(th) })
    /**
     * Posts an empty JSON object, so only the account token identifies what is updated.
     */
    fun updateLiveStatus(callback: Callback<*>?): Disposable = getLiveApi()
        .submitLiveStatus(AccountModel.token(), body())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<Boolean>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Unlike getRtcToken, this sends a map that adds password, and it returns the Disposable.
     */
    fun fetchRtcToken(channelId: String, sourceType: Int, password: String?, callback: Callback<*>?): Disposable = getLiveApi()
        .fetchRtcToken(AccountModel.token(), body("channelId" to channelId, "type" to sourceType, "password" to password))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<GetRtcTokenResp>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })

    // Further calls of the invite, banner, login, anchor-task, PK and party screens.
    @get:JvmName("getServiceApi")
    val service: LiveApi
        get() = getLiveApi()
    /**
     * Suspend overload of getUserInfo that resolves to a different LiveApi method than the
     * callback form, chosen by its lack of a callback parameter.
     */
    suspend fun getUserInfo(userId: String) = getLiveApi().fetchUserInfoSuspend(AccountModel.token(), userId)
    suspend fun getBroadcastStatus(userIds: List<String>) = getBroadcastLiveStatusList(userIds)
    suspend fun getUserInfoExtra(userIds: List<String>) = getUserInfoExtraList(userIds)
    /**
     * This two-argument overload delegates to getTopAudienceList, not to the paging
     * getRoomUserList above.
     */
    fun getRoomUserList(channelId: String, callback: Callback<BaseResponse<RoomUserList>>?) = getTopAudienceList(channelId, callback)
    suspend fun getGiftProportion() = getLiveApi().fetchGiftProportion(AccountModel.token())
    suspend fun claimReward() = fetchGiftCommission()
    suspend fun getInviteRecords(page: Int, pageSize: Int) = getLiveApi().fetchInviteRecords(AccountModel.token(), page, pageSize)
    suspend fun getInviteRecordsV2(page: Int, pageSize: Int) = getLiveApi().fetchInviteRecordsV2(AccountModel.token(), page, pageSize)
    suspend fun getInviteGamerRecords(page: Int, pageSize: Int) =
        getLiveApi().fetchInviteGamerRecords(AccountModel.token(), page, pageSize)
    suspend fun getInviteUserRecords(page: Int, pageSize: Int) =
        getLiveApi().fetchInviteGuildRecords(AccountModel.token(), page, pageSize)
    suspend fun getAnchorInviteRecords(page: Int, pageSize: Int) =
        getLiveApi().fetchAnchorInviteRecords(AccountModel.token(), page, pageSize)
    /**
     * Sends only position.type to the server, not the DisplayPosition itself.
     */
    suspend fun getBannerConfig(position: DisplayPosition) = getLiveApi().fetchBannerConfig(AccountModel.token(), position.type)
    suspend fun getBanner(position: DisplayPosition) = getBannerConfig(position)
    suspend fun verifyOtp(mobile: String?, otp: String?, areaCode: String?) =
        getLiveApi().verifyOtp(AccountModel.token(), body("mobile" to mobile, "otp" to otp, "areaCode" to areaCode))
    fun fetchSeatInfo(channelId: String, callback: Callback<*>?): Disposable = getLiveApi()
        .fetchSeatInfo(AccountModel.token(), channelId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<PartyRoomSeatListMsg>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Arguments are passed to PartyRoomRelationListReq by position, with a leading true followed
     * by size, page, roomId, roomOwnerUserId, roomMode and channelId.
     */
    suspend fun fetchRoomAudiences(roomOwnerUserId: String, roomId: String, roomMode: String, channelId: String, page: Int, size: Int) =
        getLiveApi().fetchPartyRoomRelations(
            AccountModel.token(),
            GsonHolder.gson.toJson(PartyRoomRelationListReq(true, size, page, roomId, roomOwnerUserId, roomMode, channelId)).toRequestBody()
        )

    /**
     * Milliseconds a plain GET of url takes; LiveDomainManger keeps the domain that answers fastest.
     */
    fun pingDomain(url: String): Number {
        // The timer starts before the client is created, so the measured time includes building
        // the client.
        val start = System.currentTimeMillis()
        // execute() blocks the calling thread, so this must run off the Android main thread. An
        // IOException from the call propagates to the caller, and close() releases the response so
        // its connection can be reused.
        RetrofitManager.okHttpFactory!!.createDownloadClient().newCall(Request.Builder().url(url).build()).execute().close()
        // The difference in milliseconds is returned as a Long boxed as Number.
        return System.currentTimeMillis() - start
    }
    suspend fun fetchAnchorTaskMessage(pop: AnchorTaskPop) = getLiveApi().fetchAnchorTaskMessage(AccountModel.token(), pop.alias)
    /**
     * This call passes AccountModel.getUid() rather than the token.
     */
    suspend fun getExecutingTask() = getLiveApi().getExecutingTasks(AccountModel.getUid())
    suspend fun fetchAnchorTaskLevel(taskName: String) = getLiveApi().fetchTaskLevels(AccountModel.token(), taskName)
    suspend fun getTaskLevels(taskName: String) = fetchAnchorTaskLevel(taskName)
    suspend fun fetchTaskLevelConfig(type: String) = fetchAnchorTaskLevel(type)
    suspend fun invitePk(broadcasterUserId: String) = getLiveApi().invitePk(AccountModel.token(), body("broadcasterUserId" to broadcasterUserId))
    suspend fun fetchRecommendPage(size: Int, nextPageId: String?, fristRequest: Boolean) =
        getLiveApi().fetchPkRecommendPage(AccountModel.token(), size, nextPageId, fristRequest)
    suspend fun fetchRecordPage(startTime: Long, endTime: Long, size: Int, nextPageId: String?) =
        getLiveApi().fetchPkRecordPage(AccountModel.token(), startTime, endTime, size, nextPageId)
    suspend fun searchPKHost(keyword: String?, page: Int, size: Int) = getLiveApi().searchPkHost(AccountModel.token(), keyword, page, size)
    suspend fun updatePkSetting(pkDuration: Long?, acceptRandomPkInvite: Boolean, acceptFriendsPkInvite: Boolean) =
        getLiveApi().updatePkSetting(
            AccountModel.token(),
            body(
                "pkDuration" to pkDuration, "acceptRandomPkInvite" to acceptRandomPkInvite,
                "acceptFriendsPkInvite" to acceptFriendsPkInvite
            )
        )
    /**
     * The keys are renamed on the way out: uid is sent as "toUserId" and amount as
     * "transformCredit".
     */
    suspend fun transformPreCheck(uid: String, amount: String) =
        getLiveApi().transformPreCheck(AccountModel.token(), body("toUserId" to uid, "transformCredit" to amount))
    fun updateMedia(params: UpdateMediaRequest, callback: Callback<*>?) =
        ApiService.updateMedia(params, callback as Callback<BaseResponse<List<UpdateMediaResult>?>>?)
    fun reportReachPendantShow(configIds: LongArray) = confirmReach(configIds)
    fun verifyInviteBDLink(adminUserId: String?, type: String?, recordId: String?, callback: Callback<*>?): Disposable = getLiveApi()
        .verifyInviteBDLink(AccountModel.token(), body("adminUserId" to adminUserId, "type" to type, "recordId" to recordId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<InviteBDLinkVerifyResp>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    fun updatePassword(isPasswordSet: Boolean, password: String, callback: Callback<*>?): Disposable = getLiveApi()
        .updatePassword(AccountModel.token(), body("isPasswordSet" to isPasswordSet, "password" to password))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<Boolean>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * Wraps a single id in a one-element LongArray and reuses the fire-and-forget array form.
     */
    fun confirmReach(configId: Long) = confirmReach(longArrayOf(configId))
    fun sendInviteNotice(userId: String?, channelName: String?, callback: Callback<*>?): Disposable = getLiveApi()
        .submitInviteNotice(AccountModel.token(), body("userId" to userId, "channelName" to channelName))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<Boolean>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
    /**
     * The reply is cast to BaseResponse<LiveRoomBill> for onSuccess, and the Disposable is
     * returned so the caller can cancel.
     */
    fun closeLiveRoom(channelId: String?, callback: Callback<*>?): Disposable = getLiveApi()
        .closeLiveRoom(AccountModel.token(), body("channelId" to channelId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response -> (callback as Callback<BaseResponse<LiveRoomBill>>?)?.onSuccess(response) }, { th -> callback?.onFailure(th) })
}
