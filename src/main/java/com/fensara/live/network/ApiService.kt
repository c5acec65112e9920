/*
 * Wraps the app's server calls in one object. Most methods read the current user token from
 * AccountModel, serialize any request object to a JSON body with the shared Gson, create a
 * Retrofit service through RetrofitManager, run the call on Schedulers.io() and report on the main
 * thread to a Callback: onSuccess or deliver(t, true) for a response, and onFailure for an error.
 * Most methods drop the Disposable, a few return it so the caller can cancel, and getUserInfo
 * returns the Observable itself. The one-line aliases at the end cast a Callback<*> to each
 * target's exact type, which is why unchecked-cast warnings are suppressed for the whole file.
 */
@file:Suppress("UNCHECKED_CAST")

package com.fensara.live.network

import android.annotation.SuppressLint
import android.text.TextUtils

import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.app.db.migrate.Migratebean
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.banner.bean.BannerEntity
import com.fensara.live.biz.block.mvp.BlockItem
import com.fensara.live.biz.callcard.CallCardBean
import com.fensara.live.biz.entity.BillingOrderInfo
import com.fensara.live.biz.entity.IblPPOrderInfo
import com.fensara.live.biz.entity.Media
import com.fensara.live.biz.entity.OrderRespone
import com.fensara.live.biz.entity.ProofTimestampParam
import com.fensara.live.biz.entity.ProofTimestampResult
import com.fensara.live.biz.entity.SpecialOfferGoodsInfo
import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.entity.SwitchBgParam
import com.fensara.live.biz.entity.UserCoins
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.gift.GiftApi
import com.fensara.live.biz.gift.GiftGiveRequest
import com.fensara.live.biz.gift.GiftSend
import com.fensara.live.biz.home.info.NoticeInfo
import com.fensara.live.biz.im.entity.Session
import com.fensara.live.biz.im.entity.SessionModel
import com.fensara.live.biz.im.friends.Friend
import com.fensara.live.biz.im.friends.SpecialFollowRequest
import com.fensara.live.biz.login.LoginApi
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.biz.registration.BasicInfoRequest
import com.fensara.live.biz.registration.UpdateAvatarRequest
import com.fensara.live.biz.registration.UpdateMediaRequest
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.biz.registration.UserInfoRequest
import com.fensara.live.biz.store.pay.info.ChannelInfo
import com.fensara.live.biz.vip.SearchPayChannel
import com.fensara.live.biz.vip.VipInfo
import com.fensara.live.biz.wall.singlewall.UserOssAvatar
import com.fensara.live.biz.wall.singlewall.UserOssAvatarRequest
import com.fensara.live.network.upload.OssUploadApi
import com.fensara.live.network.upload.OssUploadResult
import com.fensara.live.utils.isSuccess
import com.galderen.base.FLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A Kotlin object, so the JVM holds exactly one instance, created on first access. It keeps no
 * request state of its own. Calls read the token and get a service from RetrofitManager at the
 * moment they run, so a token change takes effect from the next call on.
 */
object ApiService {
    @JvmField
    val instance: ApiService = this

    /**
     * Java can call ApiService.getInstance() as a static method. It returns the same object as
     * instance and as the Kotlin name ApiService.
     */
    @JvmStatic
    fun getInstance(): ApiService = this

    /**
     * CheckResult is suppressed because the Disposable is dropped. The request cannot be
     * cancelled, and the callback may fire after the caller is gone.
     */
    @SuppressLint("CheckResult")
    fun removeBlock(targetId: String?, callback: Callback<BaseResponse<Boolean?>?>?) {
        // The target id is wrapped in a request object and sent as the JSON body. No empty check
        // is made, so an empty id is still sent.
        val args = RemoveBlockArgs()
        // A null targetId leaves blockUserId null. Whether that key then appears in the body
        // depends on how GsonHolder's Gson treats nulls.
        args.blockUserId = targetId
        val json = GsonHolder.gson.toJson(args)
        // Each call builds a service from getRetrofit at the moment of the request. Work runs on
        // Schedulers.io() and callbacks return on the main thread, so UI can be touched in them
        // directly.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).bindPhone(
            AccountModel.userToken(),
            json.toRequestBody()
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    //获取是否邀请过某个主播的信息
    @SuppressLint("CheckResult")
    fun checkBroadcasterInvitation(invitationId: String, callback: Callback<BaseResponse<Boolean?>?>?) {
        // The invitation id goes as a request parameter, not a JSON body, so no Gson serialization
        // happens here.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .checkInvitation(AccountModel.userToken(), invitationId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) })
            { error -> callback?.onFailure(error) }
    }


    /**
     * The returned Disposable lets the caller cancel the request. Disposing it also means neither
     * callback method will fire afterwards.
     */
    fun getChannelList(callback: Callback<BaseResponse<ChannelInfo?>?>?): Disposable {
        // Only the token is passed, with no body. The value returned is the Disposable that
        // subscribe produces for this one request.
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getChannelInfo(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }


    /**
     * Unlike the callback methods, this returns the Observable without subscribing. Only
     * subscribeOn(Schedulers.io()) is applied, so nothing is sent until the caller subscribes.
     * Results arrive on an IO thread unless the caller adds observeOn before touching views.
     */
    @SuppressLint("CheckResult")
    fun getUserInfo(userId: String): Observable<BaseResponse<UserInfo?>> {
        // The userId goes as a parameter next to the token. An empty id is not rejected here, so
        // the server decides the outcome.
        return RetrofitManager.getRetrofit("https://api.example").create(
            Apis::class.java
        ).getUserInfo(AccountModel.userToken(), userId).subscribeOn(Schedulers.io())
    }

    /**
     * Only the token is passed. The friend list arrives through onSuccess, and any error raised by
     * the call goes to onFailure, both on the main thread.
     */
    @SuppressLint("CheckResult")
    fun getFriendList(callback: Callback<BaseResponse<ArrayList<Friend>>>?) {
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getFriendList(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun cancelSpecialFollow(userId: String?, callback: Callback<BaseResponse<Boolean>>?) {
        // A null or empty id returns before any request is built, so the callback is never invoked
        // at all; callers waiting on it for success or failure get neither. The `!!` below cannot
        // throw, because isEmpty already rejected null.
        if (TextUtils.isEmpty(userId)) return
        val request = SpecialFollowRequest(userId!!)
        // setSpecialFollow builds the same SpecialFollowRequest type, so both calls post the same
        // body shape for a given id.
        val json = GsonHolder.gson.toJson(request)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .cancelSpecialFollow(
                AccountModel.userToken(),
                json.toRequestBody()
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * Returns the Disposable so a screen can drop the request when it goes away. Callbacks are
     * delivered on the main thread.
     */
    fun getSubscribeList(callback: Callback<BaseResponse<ArrayList<VipInfo?>?>?>?): Disposable {
        // A fresh SearchPayChannel is built on every call, so no value from an earlier request
        // carries over into this one.
        val params = SearchPayChannel()
        // The pay channel is fixed to "GP" in this call, so the list is always requested for that
        // channel, whatever the caller has.
        params.payChannel = "GP"

        val json = GsonHolder.gson.toJson(params)
        // The response is handed to deliver with the flag true instead of to onSuccess, as several
        // other list and config calls here also do. Errors still go to onFailure.
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getVipList(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                callback?.deliver(t, true)
            }) { error -> callback?.onFailure(error) }
    }

    /**
     * The args object is serialized as is. Its fields decide the prepay request, and the
     * Disposable returned lets the caller cancel it.
     */
    fun createPPChannel(args: IblCreatePPArgs, callback: Callback<BaseResponse<IblPPOrderInfo?>?>?): Disposable {
        val json = GsonHolder.gson.toJson(args)
        // IblPPOrderInfo is nullable inside the response, so a success can still arrive with no
        // order info.
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .createPrepayOrder(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                callback?.onSuccess(t)
            }) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun setSpecialFollow(userId: String?, callback: Callback<BaseResponse<Boolean?>>?) {
        // As in cancelSpecialFollow, an empty or null id returns silently with no callback. The
        // guard must stay before the `!!` on the next used line, or a null id would throw instead
        // of being ignored.
        if (TextUtils.isEmpty(userId)) return

        // This sends the same body as cancelSpecialFollow: the id wrapped in SpecialFollowRequest,
        // sent with the token.
        val request = SpecialFollowRequest(userId!!)
        val json = GsonHolder.gson.toJson(request)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .changePassword(
                AccountModel.userToken(),
                json.toRequestBody()
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun getBlockList(callback: Callback<BaseResponse<ArrayList<BlockItem>?>?>?) {
        // Only the token is sent. The list in the response is typed nullable, so a success can
        // carry no list at all. Delivery uses deliver with true.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getBlockList(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.deliver(t, true) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getUserCoins(callback: Callback<BaseResponse<UserCoins?>>?) {
        // Only the token is sent. UserCoins is nullable inside the response type, so a successful
        // response may still carry no coin data.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getUserCoins(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.deliver(t, true) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun getCallCard(callback: Callback<BaseResponse<List<CallCardBean>>>?) {
        // Only the token is sent. The list of CallCardBean reaches onSuccess unchanged, and errors
        // reach onFailure.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getCallCards(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getStrategy(callback: Callback<BaseResponse<JsonObject>>?) {
        // The config comes back as a raw JsonObject, so callers read keys by name and nothing is
        // checked against a class here. The response is passed to deliver with true.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getAppConfig(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.deliver(t, true) },
            Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun getInvitationCode(callback: Callback<BaseResponse<String>>?) {
        // Only the token is sent. The whole BaseResponse is passed to onSuccess, so the String is
        // not unwrapped here.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getConfigText(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.onSuccess(t) },
            Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun updateAvatar(path: String, callback: Callback<BaseResponse<UpdateMediaResult>>?, token: String? = null) {
        // The path is wrapped in UpdateAvatarRequest as given. An empty path is not rejected.
        val request = UpdateAvatarRequest(path)
        val json = GsonHolder.gson.toJson(request)

        // An explicit token wins when it is non-null. With the default null,
        // AccountModel.userToken() is read at this moment. For example, updateAvatar(p, cb) sends
        // the account token, while updateAvatar(p, cb, t) sends t.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).updateMedia(
            token ?: AccountModel.userToken(),
            json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.onSuccess(t) },
            Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * Returns a Disposable, so the caller owns cancellation. The callback is delivered on the main
     * thread.
     */
    fun getNoticeData(callback: Callback<BaseResponse<NoticeInfo?>?>?): Disposable {
        // NoticeInfo is nullable inside the response, so a success can arrive with no notice
        // object.
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getNotice(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                callback?.onSuccess(t)
            }) { error -> callback?.onFailure(error) }
    }

    @JvmStatic
    fun saveBasicInfo(args: BasicInfoRequest, callback: Callback<BaseResponse<Boolean?>?>?) {
        val json = GsonHolder.gson.toJson(args)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).followUser(
            AccountModel.userToken(),
            json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.onSuccess(t) },
            Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun updateMedia(params: UpdateMediaRequest, callback: Callback<BaseResponse<List<UpdateMediaResult>?>>?) {
        val json = GsonHolder.gson.toJson(params)
        // The whole UpdateMediaRequest becomes the body. The result is a nullable list of
        // UpdateMediaResult, passed to onSuccess.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getMediaUpdates(
            AccountModel.userToken(), json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun saveUserInfo(params: UserInfoRequest, callback: Callback<BaseResponse<Boolean?>?>?) {
        val json = GsonHolder.gson.toJson(params)
        // Every field of UserInfoRequest is serialized. Fields left null follow the null handling
        // of GsonHolder's Gson, so unset fields are not turned into empty values here.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).blockUser(
            AccountModel.userToken(),
            json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.onSuccess(t) },
            Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun getBannerInfo(callback: Callback<BaseResponse<List<BannerEntity?>?>?>?) {
        // Both the list and its entries are nullable in the callback type, so a caller iterating
        // it can meet null banners. The response goes to deliver with true.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getBanners(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.deliver(t, true) }
            ) { error -> callback?.onFailure(error) }
    }

    /**
     * The referrer args are serialized whole. The Disposable returned lets the caller abandon the
     * submission.
     */
    fun submitInstallReferer(params: InstallRefererArgs, callback: Callback<BaseResponse<Boolean?>?>?): Disposable {
        // The fields the caller filled in InstallRefererArgs are the only content of the body.
        // Nothing is added or checked here.
        val json = GsonHolder.gson.toJson(params)
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .updateProfile(
                AccountModel.userToken(),
                json.toRequestBody()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getDynamicConfig(ver: String, callback: Callback<BaseResponse<JsonObject?>?>?) {
        // Only the version string is sent. No user token is passed, so this works before login.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getVersionConfig(ver).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun tppEventLog(args: TppEventArgs, callback: Callback<BaseResponse<Boolean?>?>?) {
        val json = GsonHolder.gson.toJson(args)
        // Gson's toJson returns the string "null" for a null argument, not a null reference. So
        // the !! on json here and in the calls below does not throw.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .submitFeedback(AccountModel.userToken(), json!!.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getRCToken(callback: Callback<BaseResponse<String?>?>?) {
        // Only the token is sent. The String inside may be null on success, and the response goes
        // to deliver with true.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getAgreementText(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.deliver(t, true) },
            Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun getSupportLanguageList(callback: Callback<BaseResponse<List<String>>>?) {
        // Only the token is sent, and the list of language strings reaches onSuccess.
        // requestLanguageList and getLanguageOptions below forward here.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getTagList(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.onSuccess(t) },
            Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun switchNotDisturb(params: SwitchNotDisturbArgs, callback: Callback<BaseResponse<Boolean>>?) {
        val json = GsonHolder.gson.toJson(params)
        // SwitchNotDisturbArgs is sent whole. Its fields decide the setting, and this method adds
        // nothing to them.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .saveSettings(AccountModel.userToken(), json!!.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun queryOrderStatus(args: SearchOrderArgs, callback: Callback<BaseResponse<OrderRespone?>>?) {
        val json = GsonHolder.gson.toJson(args)
        // The SearchOrderArgs fields form the body. OrderRespone is nullable inside a successful
        // response, so callers must handle a missing order.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .placeOrder(AccountModel.userToken(), json!!.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun createOrder(args: CreateOrderArgs, callback: Callback<BaseResponse<BillingOrderInfo?>?>?) {
        val json = GsonHolder.gson.toJson(args)
        // The result goes to deliver with true. BillingOrderInfo is nullable, so a success with no
        // order data is possible.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getBillingOrder(
            AccountModel.userToken(), json!!.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.deliver(t, true) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun sendOrder(
        orderNo: String?,
        purchaseData: String?,
        signature: String?,
        callback: Callback<BaseResponse<Boolean?>?>?
    ) {
        // A fresh SendOrderArgs is built on every call, so nothing from an earlier order is
        // carried over.
        val args = SendOrderArgs()
        // All three values may be null. Gson then writes or omits the fields according to its
        // configuration, and no check is made here before sending.
        args.orderNo = orderNo
        args.purchaseData = purchaseData
        args.signature = signature

        val json = GsonHolder.gson.toJson(args)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .uploadLog(AccountModel.userToken(), json!!.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }


    @SuppressLint("CheckResult")
    fun unlockMedia(broadcasterId: String?, mediaId: String?, callback: Callback<BaseResponse<Boolean?>?>?) {
        // Both ids are nullable and are placed into the request as given, with no empty check.
        val args = PurchaseMediaArgs(broadcasterId, mediaId)
        // PurchaseMediaArgs takes broadcasterId first and mediaId second. Both are nullable
        // Strings, so swapping them at a call site still compiles and is not caught here.
        val json = GsonHolder.gson.toJson(args)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).deleteAccount(
            AccountModel.userToken(),
            json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback?.onSuccess(t) },
            Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * updateUserRelation, reportUser and report below all forward here with their four arguments
     * unchanged, so this one body serves all four names.
     */
    @SuppressLint("CheckResult")
    fun complain(
        complainSub: String,
        complainCategory: String,
        broadcasterId: String?,
        callback: Callback<BaseResponse<Boolean?>?>?
    ) {
        // The three fields are copied into the request object before serialization. Changing their
        // order has no effect, since toJson runs only after all three are set.
        val args = ComplainArgs()
        args.broadcasterId = broadcasterId
        args.complainCategory = complainCategory
        args.complainSub = complainSub
        val json = GsonHolder.gson.toJson(args)
        // The response goes to deliver with true, while most body-posting calls here use
        // onSuccess.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).sendVerifyCode(
            AccountModel.userToken(),
            json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.deliver(t, true) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getUserMigrate(callback: Callback<BaseResponse<Migratebean?>?>?) {
        // Only the token is sent. Migratebean is nullable inside the response, and delivery uses
        // deliver with true.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getMigrationData(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.deliver(t, true) }
            ) { error -> callback?.onFailure(error) }
    }

    /**
     * Only the token is sent, with no filter. fetchGiftList below forwards here.
     */
    @SuppressLint("CheckResult")
    fun getGiftList(callback: Callback<BaseResponse<List<GiftSend>>>?) {
        // Gift calls use GiftApi on the same base URL, with the same threading as the Apis calls.
        RetrofitManager.getRetrofit("https://api.example").create(
            GiftApi::class.java
        ).getGiftList(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun getActivityGiftList(userId: String, callback: Callback<BaseResponse<List<GiftSend>>>?) {
        // The userId goes as a parameter alongside the token.
        RetrofitManager.getRetrofit("https://api.example").create(
            GiftApi::class.java
        ).getAskList(
            AccountModel.userToken(), userId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * This works like getGiftList but calls GiftApi.getShowList. Unlike getActivityGiftList, no
     * user id is sent.
     */
    @SuppressLint("CheckResult")
    fun getShowActivityGiftList(callback: Callback<BaseResponse<List<GiftSend>>>?) {
        RetrofitManager.getRetrofit("https://api.example").create(
            GiftApi::class.java
        ).getShowList(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * The callback here is non-null and is called with a plain dot, unlike the other methods.
     * Passing null from Java would throw when a result or error arrives.
     */
    @SuppressLint("CheckResult")
    fun giveUserGifts(extAttr: String?, gitfId: String, orderId: Int?, callback: Callback<BaseResponse<JsonObject>>) {
        // The first GiftGiveRequest field is always sent as an empty string from this entry point.
        // extAttr and orderId may be null and go to Gson as they are.
        val request = GiftGiveRequest("", gitfId, extAttr, orderId)
        // orderId is a nullable Int. When set, it is written as a JSON number; when null, it
        // follows GsonHolder's null handling, as extAttr does.
        val json = GsonHolder.gson.toJson(request)
        RetrofitManager.getRetrofit("https://api.example").create(
            GiftApi::class.java
        ).giveGifts(
            AccountModel.userToken(),
            json.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t -> callback.onSuccess(t) },
            Consumer { error -> callback.onFailure(error) })
    }

    /**
     * This returns StoreGoodsInfo items. getSpecialOfferGoods posts the same GoodsListArgs shape,
     * with an empty invitation id, and gets SpecialOfferGoodsInfo items.
     */
    @SuppressLint("CheckResult")
    fun getSpecialOfferGoodsList(invitationId: String?, callback: Callback<BaseResponse<List<StoreGoodsInfo>>>?) {
        // A fresh GoodsListArgs is built on every call, so the fixed channel and the given
        // invitation id are the only values set here.
        val args = GoodsListArgs()
        // Same fixed "GP" channel as getSubscribeList. A null invitationId is passed through to
        // Gson unchanged.
        args.payChannel = "GP"
        args.invitationId = invitationId

        val json = GsonHolder.gson.toJson(args)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getStoreGoods(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getSpecialOfferGoods(callback: Callback<BaseResponse<List<SpecialOfferGoodsInfo>>>?) {
        val args = GoodsListArgs()
        args.payChannel = "GP"
        // The invitation id is set to an empty string rather than left null. How Gson writes a
        // null field depends on its configuration, so this keeps the key's value fixed in the
        // body.
        args.invitationId = ""

        // The two fields set above hold the same values on every call, so repeated calls differ
        // only in what GoodsListArgs itself sets by default.
        val json = GsonHolder.gson.toJson(args)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getSpecialOffers(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun getChargeMedia(broadcasterId: String, callback: Callback<BaseResponse<List<Media>>>?) {
        // broadcasterId is passed as a parameter next to the token, not in a body. An empty id is
        // not rejected here.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getChargeMedia(AccountModel.userToken(), broadcasterId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }


    /**
     * The broadcaster id is wrapped in a Session and posted as JSON. The returned Disposable
     * cancels the open request.
     */
    fun createImSession(broadcasterId: String, callback: Callback<BaseResponse<SessionModel?>?>?): Disposable {
        val session = Session(broadcasterId)
        val json = GsonHolder.gson.toJson(session)
        // The Session built from broadcasterId is the whole body, so its JSON shape is decided by
        // Session's fields.
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .openSession(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }


    @SuppressLint("CheckResult")
    fun logout(callback: Callback<BaseResponse<Any>>?) {
        // This uses LoginApi with only the token. The response type is BaseResponse<Any>, so
        // callers get no typed data and mainly learn success or failure.
        RetrofitManager.getRetrofit("https://api.example").create(
            LoginApi::class.java
        ).verifyLogin(
            AccountModel.userToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * Returns a Disposable. Only the user token is sent, with no body.
     */
    fun deleteAccount(callback: Callback<BaseResponse<Boolean?>?>?): Disposable {
        // No body is posted. The returned Disposable is the one subscribe produces, so the caller
        // can drop it when the screen closes.
        return RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .heartbeat(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun switchBg(enable: Boolean, callback: Callback<BaseResponse<Boolean>>?) {
        // The boolean is sent as 1 or 0, not true or false. For example, enable = true serializes
        // the param with the value 1.
        val params = SwitchBgParam(if (enable) 1 else 0)
        val json = GsonHolder.gson.toJson(params)
        // The same SwitchBgParam type is sent whatever enable is, so only its number changes
        // between on and off.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .switchBg(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun userAvatarSearch(
        list: ArrayList<UserOssAvatarRequest>,
        callback: Callback<BaseResponse<ArrayList<UserOssAvatar>>>?
    ) {
        // The whole list is serialized as one JSON array. An empty list still sends a request,
        // with the body "[]".
        val json = GsonHolder.gson.toJson(list)
        // PopularApi is used here rather than Apis, as in queryOnlineStatus.
        RetrofitManager.getRetrofit("https://api.example").create(PopularApi::class.java)
            .getPopularAvatars(AccountModel.userToken(), json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun proofTimestamp(callback: Callback<BaseResponse<ProofTimestampResult>>?) {
        // The device clock is read at call time and sent in the body. No user token is sent with
        // this request, unlike the others in this object.
        val params = ProofTimestampParam(System.currentTimeMillis())
        val json = GsonHolder.gson.toJson(params)
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getProofTimestamp(json.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * Oss服务器获取签名
     */
    @SuppressLint("CheckResult")
    fun ossPolicy(callback: Callback<BaseResponse<NetworkJSApiHandler.OssSignatureResponseBody?>?>?) {
        // Only the token is sent, through OssUploadApi on the fixed base URL. The signature body
        // type is declared in NetworkJSApiHandler and reaches onSuccess unchanged.
        RetrofitManager.getRetrofit("https://api.example").create(OssUploadApi::class.java)
            .getSignature(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    /**
     * oss文件上传
     */
    @SuppressLint("CheckResult")
    fun ossUploadFile(endpoint: String, requestBody: MultipartBody, callback: Callback<BaseResponse<OssUploadResult?>?>?) {
        // getService targets the caller-given endpoint, not the fixed base URL, so the upload goes
        // to whatever host the signature step returned. The multipart body is passed through as
        // built.
        RetrofitManager.getService(endpoint, OssUploadApi::class.java)
            .uploadObject(AccountModel.userToken(), requestBody)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { t -> callback?.onSuccess(t) },
                Consumer { error -> callback?.onFailure(error) })
    }

    @SuppressLint("CheckResult")
    fun activeHeartBeat() {
        // No scheduler is set here, so where the request runs is left to the Observable that Apis
        // returns. There is no callback, and the empty lambdas swallow both the result and any
        // error, so a failed heartbeat is not reported anywhere. sendHeartBeat below forwards
        // here.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .activeHeartBeat(AccountModel.userToken()).subscribe(Consumer { }) { }
    }

    @SuppressLint("CheckResult")
    fun getCallCardAvailability(callback: Callback<BaseResponse<Boolean>>?) {
        // Only the token is sent, and a Boolean result reaches onSuccess.
        RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java)
            .getCallCardAvailability(AccountModel.userToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    @SuppressLint("CheckResult")
    fun queryOnlineStatus(userIds: Array<String>, callback: Callback<BaseResponse<HashMap<String, String>>?>?) {
        // This call sends AccountModel.getUserId() rather than the token, plus the ids to check.
        // An empty array still makes a request. The result maps id strings to status strings as
        // the server returns them.
        RetrofitManager.getRetrofit("https://api.example").create(PopularApi::class.java)
            .getUserOnlineStatus(AccountModel.getUserId(), userIds)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> callback?.onSuccess(t) }
            ) { error -> callback?.onFailure(error) }
    }

    // Other spellings callers use for the calls above.
    fun fetchNotice(callback: Callback<*>?) = getNoticeData(callback as Callback<BaseResponse<NoticeInfo?>?>?)
    /**
     * Each alias casts the wildcard Callback<*> to the exact generic type its target expects.
     * Generic types are erased at run time, so the cast checks nothing. A callback built for
     * another response type is accepted here, and a type error can only appear later, inside that
     * callback, when a result is handed to it. fetchNotice, updateSubscribe, fetchChannels and
     * fetchSessionInfo hand back their targets' Disposables, and userInfo hands back the
     * Observable.
     */
    fun fetchRongToken(callback: Callback<*>?) = getRCToken(callback as Callback<BaseResponse<String?>?>?)
    fun fetchGiftList(callback: Callback<*>?) = getGiftList(callback as Callback<BaseResponse<List<GiftSend>>>?)
    fun fetchUserActivityGiftList(userId: String, callback: Callback<*>?) = getActivityGiftList(userId, callback as Callback<BaseResponse<List<GiftSend>>>?)
    fun fetchActivityShowGiftList(callback: Callback<*>?) = getShowActivityGiftList(callback as Callback<BaseResponse<List<GiftSend>>>?)
    /**
     * This returns the same not-yet-subscribed Observable as getUserInfo. No cast is needed
     * because there is no callback.
     */
    fun userInfo(userId: String) = getUserInfo(userId)
    fun upload(endpoint: String, requestBody: MultipartBody, callback: Callback<*>?) = ossUploadFile(endpoint, requestBody, callback as Callback<BaseResponse<OssUploadResult?>?>?)
    fun updateUserRelation(complainSub: String, complainCategory: String, broadcasterId: String?, callback: Callback<*>?) = complain(complainSub, complainCategory, broadcasterId, callback as Callback<BaseResponse<Boolean?>?>?)
    fun reportUser(complainSub: String, complainCategory: String, broadcasterId: String?, callback: Callback<*>?) = complain(complainSub, complainCategory, broadcasterId, callback as Callback<BaseResponse<Boolean?>?>?)
    fun report(complainSub: String, complainCategory: String, broadcasterId: String?, callback: Callback<*>?) = complain(complainSub, complainCategory, broadcasterId, callback as Callback<BaseResponse<Boolean?>?>?)
    fun updateSubscribe(callback: Callback<*>?) = getSubscribeList(callback as Callback<BaseResponse<ArrayList<VipInfo?>?>?>?)
    fun unblockUser(targetId: String?, callback: Callback<*>?) = removeBlock(targetId, callback as Callback<BaseResponse<Boolean?>?>?)
    fun syncBgSwitch(enable: Boolean, callback: Callback<*>?) = switchBg(enable, callback as Callback<BaseResponse<Boolean>>?)
    /**
     * This is the same heartbeat as activeHeartBeat, with no result reported.
     */
    fun sendHeartBeat() = activeHeartBeat()
    /**
     * The TppEventArgs object passes through untouched; only the callback is cast.
     */
    fun sendEvent(args: TppEventArgs, callback: Callback<*>?) = tppEventLog(args, callback as Callback<BaseResponse<Boolean?>?>?)
    fun requestStrategy(callback: Callback<*>?) = getStrategy(callback as Callback<BaseResponse<JsonObject>>?)
    fun requestLanguageList(callback: Callback<*>?) = getSupportLanguageList(callback as Callback<BaseResponse<List<String>>>?)
    fun getLanguageOptions(callback: Callback<*>?) = getSupportLanguageList(callback as Callback<BaseResponse<List<String>>>?)
    fun fetchUserInfo(callback: Callback<*>?) = getSupportLanguageList(callback as Callback<BaseResponse<List<String>>>?)
    fun request(callback: Callback<*>?) = getSpecialOfferGoods(callback as Callback<BaseResponse<List<SpecialOfferGoodsInfo>>>?)
    /**
     * It shares its name with the Apis method but is ApiService's own wrapper, forwarding to
     * proofTimestamp with a cast callback.
     */
    fun getProofTimestamp(callback: Callback<*>?) = proofTimestamp(callback as Callback<BaseResponse<ProofTimestampResult>>?)
    fun getFriends(callback: Callback<*>?) = getFriendList(callback as Callback<BaseResponse<ArrayList<Friend>>>?)
    fun fetchSugarData(callback: Callback<*>?) = getInvitationCode(callback as Callback<BaseResponse<String>>?)
    fun fetchDynamicConfig(ver: String, callback: Callback<*>?) = getDynamicConfig(ver, callback as Callback<BaseResponse<JsonObject?>?>?)
    fun fetchChannels(callback: Callback<*>?) = getChannelList(callback as Callback<BaseResponse<ChannelInfo?>?>?)
    fun fetchBlockedList(callback: Callback<*>?) = getBlockList(callback as Callback<BaseResponse<ArrayList<BlockItem>?>?>?)
    fun editProfile(params: UserInfoRequest, callback: Callback<*>?) = saveUserInfo(params, callback as Callback<BaseResponse<Boolean?>?>?)
    fun checkInvitation(invitationId: String, callback: Callback<*>?) = checkBroadcasterInvitation(invitationId, callback as Callback<BaseResponse<Boolean?>?>?)
    /**
     * This takes the exact callback type, so no cast happens, and it returns createImSession's
     * Disposable.
     */
    fun fetchSessionInfo(broadcasterId: String, callback: Callback<BaseResponse<SessionModel?>?>?) = createImSession(broadcasterId, callback)
    // A pinned conversation of a special user is the server's special follow.
    fun markTop(userId: String?, callback: Callback<*>?) = setSpecialFollow(userId, callback as Callback<BaseResponse<Boolean?>>?)
    /**
     * This forwards to cancelSpecialFollow, so an empty or null userId is dropped without any
     * callback.
     */
    fun unmarkTop(userId: String?, callback: Callback<*>?) = cancelSpecialFollow(userId, callback as Callback<BaseResponse<Boolean>>?)
}

/**
 * Being inline, both lambdas are inlined at the call site, so they may return from the enclosing
 * function. On success, data is passed as is and may be null. On failure, nothing from the
 * response reaches onFailed, which takes no argument.
 */
internal inline fun <T> BaseResponse<T>.handleResponse(onSuccess: (T?) -> Unit, onFailed: () -> Unit) {
    // isSuccess is the extension imported from com.fensara.live.utils, so the rule for what counts
    // as success lives there.
    if (isSuccess) {
        onSuccess(data)
    } else {
        // The whole response's toString is logged under the tag "http_error" before onFailed runs.
        // This log is the only place the failure detail is kept.
        FLog.logError("http_error", toString())
        onFailed()
    }
}
