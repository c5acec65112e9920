/*
 * Decides whether a request to enter a live or party room may go ahead, based on what the user is
 * doing right now. resolveRoomStatus reads the party, anchor and live room managers and returns a
 * RoomStatus. Opening then runs through that status's Interceptor in a fixed order: first its
 * isBlocked gate, then the shared Interceptor.open pre-checks (kick-out dialog, update prompt,
 * party room password), and only then OpenLiveRoomUtil.openRoom. A failed Result is passed
 * straight back to the caller. A success(false) means the flow stopped, and success(true) means
 * openRoom was called. The status's Local object carries a message from the password step to
 * openRoom and to Java callbacks.
 */
package com.fensara.live.biz.live.utils

import androidx.fragment.app.FragmentActivity
import com.live.stocket_connect.AnchorLiveRoomManager
import com.galderen.base.FLog
import com.fensara.live.App
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.PartyRoomBlockMsg
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.party.popup.kicked.KickedDialog
import com.fensara.live.biz.live.party.pwd.InputPwdDialog
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.showFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object OpenRoomFactory {

    /**
     * Each RoomStatus supplies one Interceptor, and both of its open flows consult it.
     * Implementers only have to provide isBlocked, because open has a default here that every
     * status in this file uses.
     */
    interface Interceptor {
        /**
         * @return true 拦截 false 不拦截
         */
        suspend fun isBlocked(channelId: String?): Result<Boolean>

        /**
         * The default pre-check returns success(true) when it handled the item itself, so the
         * caller must not open the room. It returns success(false) to let opening continue. For
         * party rooms it may also store the entered password in status.getLocal().message.
         */
        suspend fun open(
            status: RoomStatus,
            item: SearchLiveRoomItem?,
            sourceRoomId: String? = null,
            from: String? = null,
            fansClubUid: String? = null,
            giftId: Int? = null,
            scene: String? = null
        ): Result<Boolean> = openDefault(status, item)

        suspend fun openDefault(status: RoomStatus, item: SearchLiveRoomItem?): Result<Boolean> {
            // The first let yields whether a dialog was handled. The second let turns that flag
            // into a Result, or falls through to the password check.
            return item.let { item ->
                if (item?.appUpdate?.type == "kick_out") {
                    // return@let leaves only this inner let, so the kick-out branch still yields
                    // true even when the top activity is missing or not a FragmentActivity and no
                    // dialog is shown.
                    App.currentActivity()?.let { topActivity ->
                        if (topActivity !is FragmentActivity) return@let
                        KickedDialog().apply {
                            // The dialog receives a PartyRoomBlockMsg filled from the item's
                            // appUpdate extra data and its channel id, set as blockMsg before the
                            // dialog is shown.
                            val msg = PartyRoomBlockMsg()
                            msg.messageType = 137
                            msg.operator = item.appUpdate?.extraData?.operator
                            msg.operationReason = item.appUpdate?.extraData?.operationReason
                            msg.channelId = item.channelId
                            blockMsg = msg
                        }.showFragment(topActivity.supportFragmentManager, "KickDialog")
                    }
                    true // 被踢提示弹框
                } else if (item?.appUpdate?.update == true) {
                    // The update prompt shows the item's tips text with an OK button. Opening is
                    // stopped whether or not an activity was available to show it.
                    App.currentActivity()?.let {
                        ConnectConfirmDialog(it).apply {
                            titleText = item.appUpdate?.tips.orEmpty()
                            confirmText = StringsHelper.getString("button_ok")
                        }.show()
                    }
                    true // 升级提示弹框
                } else {
                    false // 不拦截
                }
            }.let {
                if (it) {
                    Result.success(true)
                } else if (item?.isPartyRoom() != true) {
                    Result.success(false)
                } else {
                    // The first value is true only when the entered text was empty, and then the
                    // room is not opened. A non-empty password yields false, gets stored in
                    // Local.message, and becomes the reason given to openRoom.
                    val (pass, msg) = checkPartyRoomPwd(item)
                    if (!pass) {
                        status.getLocal().message = msg
                    }
                    Result.success(pass)
                }
            }
        }
    }

    /**
     * Suspends until the password dialog answers. It returns (isEmpty, text) for the entered text:
     * a password the server accepts, "1234", gives (false, "1234"), and closing the dialog gives
     * (true, ""). When no
     * password is needed, or the top activity is not a FragmentActivity, it returns (false, null)
     * without showing anything.
     */
    suspend fun checkPartyRoomPwd(item: SearchLiveRoomItem?): Pair<Boolean, String?> {
        val (pass, message) = if (item?.isPartyRoom() == true && item.passwordInfo?.needPassword == true) {
            val activity = App.currentActivity() as? FragmentActivity
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                // The caller stays suspended until one of the two dialog callbacks resumes the
                // continuation.
                val inputPassword = suspendCancellableCoroutine<String> { continuation ->
                    InputPwdDialog().apply {
                        pwdVerifier = { dialog, pwd ->
                            CheckPartyRoomPwdHandler(item, continuation).invoke(dialog, pwd) ?: Result.success(true)
                        }
                        lifecycle.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                CheckPwdDismissAction(continuation).invoke()
                            }
                        })
                    }.showFragment(fm, "input_pwd")
                    // This trace is recorded as soon as the dialog is shown, before the coroutine
                    // actually suspends.
                    LiveLogHelper.instance
                        .logTrace(TraceLogType.PartyInputPwdShow, LiveTraceLog(0, "", 0L))
                }
                inputPassword.isEmpty() to inputPassword
            } else {
                false to null
            }
        } else {
            false to null
        }
        return pass to message
    }

    /**
     * Each room state is one strategy. An implementer provides getInterceptor and getLocal, and
     * inherits both open flows and the Java bridge.
     */
    interface RoomStatus {
        /**
         * Holds the message for one status instance. It is never cleared, but resolveRoomStatus
         * builds a new status, and therefore a new Local, on every call.
         */
        class Local {
            var message: String? = null
        }

        fun getLocal(): Local

        /**
         * Example: if isBlocked returns success(true), this returns success(false) and the
         * pre-check never runs. If the pre-check returns success(false), openRoom runs and this
         * returns success(true).
         */
        suspend fun open(
            item: SearchLiveRoomItem,
            sourceRoomId: String? = null,
            from: String? = null,
            fansClubUid: String? = null,
            giftId: Int? = null,
            scene: String? = null,
            linkFlag: String? = null,
        ): Result<Boolean> {
            val intercepted = getInterceptor().isBlocked(item.channelId)
            if (intercepted.isFailure) {
                return intercepted
            } else {
                if (intercepted.getOrThrow()) {
                    return Result.success(false)
                } else {
                    val preIntercept = getInterceptor().open(
                        this,
                        item,
                        sourceRoomId,
                        from,
                        fansClubUid,
                        giftId,
                        scene
                    )
                    if (preIntercept.isFailure) {
                        return preIntercept
                    } else {
                        return if (preIntercept.getOrThrow()) {
                            Result.success(false)
                        } else {
                            // reason carries whatever the pre-check stored in Local.message, such
                            // as an entered party room password, or null.
                            OpenLiveRoomUtil.openRoom(
                                item,
                                sourceRoomId,
                                from,
                                fansClubUid,
                                giftId,
                                scene,
                                reason = getLocal().message
                            )
                            Result.success(true)
                        }
                    }
                }
            }
        }

        /**
         * Works like open but starts from a channel id and first fetches the room item from the
         * server. isBlocked is checked before the null check, so a null channelId still consults
         * the gate and then returns success(false). Here scene reaches only the pre-check;
         * voiceChatRoomSUpgrade is not passed on, as openRoom takes no such flag.
         */
        suspend fun openWithPwd(
            channelId: String?,
            sourceRoomId: String?,
            from: String? = null,
            fansClubUid: String? = null,
            giftId: Int? = null,
            scene: String? = null,
            linkFlag: String? = null,
            voiceChatRoomSUpgrade: Boolean? = null,
        ): Result<Boolean> {
            val intercepted = getInterceptor().isBlocked(channelId)
            if (intercepted.isFailure) {
                return intercepted
            } else if (intercepted.getOrThrow() || channelId == null) {
                return Result.success(false)
            } else {
                // Turns the callback-based room query into a suspended call that resumes exactly
                // once, with either the room item or an error.
                val response: Result<SearchLiveRoomItem> =
                    suspendCancellableCoroutine { continuation ->
                        LiveApiService.queryRoomInfo(
                            channelId,
                            "",
                            object : Callback<BaseResponse<SearchLiveRoomItem>>() {
                                override fun onSuccess(data: BaseResponse<SearchLiveRoomItem>?) {
                                    LogUtil.getInstance().debug(
                                        "DeepLinkRouterManager",
                                        "房间请求数据${data?.toString()}"
                                    )
                                    // Succeeds only when both the response and its data are
                                    // non-null. Otherwise the failure wraps the response, which
                                    // may itself be null, in a ResponseException.
                                    data?.let {
                                        it.data
                                    }?.let { it1 ->
                                        continuation.resume(Result.success(it1))
                                    } ?: continuation.resume(
                                        Result.failure(ResponseException(data))
                                    )
                                }

                                override fun onFailure(error: Throwable) {
                                    FLog.i("DeepLinkRouterManager", "房间请求错误")
                                    continuation.resume(Result.failure(error))
                                }
                            })
                    }
                if (!response.isSuccess) {
                    // A failed Result always holds an exception, so the non-null assertion holds.
                    // The failure is re-wrapped as Result<Boolean>.
                    return Result.failure(response.exceptionOrNull()!!)
                }
                val responseData = response.getOrThrow()
                val preIntercept = getInterceptor().open(
                    this,
                    responseData,
                    sourceRoomId,
                    from,
                    fansClubUid,
                    giftId,
                    scene
                )
                if (preIntercept.isFailure) {
                    return preIntercept
                } else {
                    return if (preIntercept.getOrThrow()) {
                        Result.success(false)
                    } else {
                        OpenLiveRoomUtil.openRoom(
                            responseData,
                            sourceRoomId,
                            from,
                            fansClubUid,
                            giftId,
                            scene,
                            reason = getLocal().message
                        )
                        Result.success(true)
                    }
                }
            }
        }

        fun getInterceptor(): Interceptor

        /**
         * Gives callers without coroutines a way in, running openWithPwd on the main dispatcher.
         * Failures, blocks and intercepted opens all report success = false. The message passed
         * back is Local.message, for example the entered password.
         */
        fun openForJava(
            scope: CoroutineScope,
            channelId: String?,
            sourceRoomId: String?,
            from: String?,
            callback: ((success: Boolean, message: String?) -> Unit)?
        ) {
            scope.launch(Dispatchers.Main) {
                val result = openWithPwd(channelId, sourceRoomId, from)
                callback?.invoke(result.getOrNull() == true, getLocal().message)
            }
        }
    }

    /**
     * Never blocks, so opening depends only on the shared pre-checks.
     */
    class EmptyRoomStatus : RoomStatus {
        override fun getInterceptor(): Interceptor {
            return interceptor
        }

        override fun getLocal(): RoomStatus.Local {
            return local
        }

        private val interceptor = object : Interceptor {
            override suspend fun isBlocked(channelId: String?): Result<Boolean> {
                return Result.success(false)
            }
        }
        private val local = RoomStatus.Local()
    }

    /**
     * Blocks while the current live room has not ended, so a new room opens only after
     * LiveRoomManager reports the current one as ended.
     */
    class LiveRoomStatus : RoomStatus {
        override fun getInterceptor(): Interceptor {
            return interceptor
        }

        override fun getLocal(): RoomStatus.Local {
            return local
        }

        private val interceptor = object : Interceptor {
            override suspend fun isBlocked(channelId: String?): Result<Boolean> {
                return Result.success(!LiveRoomManager.instance.isEnded)
            }
        }
        private val local = RoomStatus.Local()
    }

    /**
     * Never returns success(false), so opening from this state never reaches the pre-check. It
     * fails when the anchor is in independent mode with the mic connected, and is blocked
     * otherwise.
     */
    class LivingRoomStatus : RoomStatus {
        override fun getInterceptor(): Interceptor {
            return interceptor
        }

        override fun getLocal(): RoomStatus.Local {
            return local
        }

        private val interceptor = object : Interceptor {
            override suspend fun isBlocked(channelId: String?): Result<Boolean> {
                return if (LiveRoomCofManager.anchorIndependentMode && LiveRoomCofManager.isMicConnected()) {
                    Result.failure(IllegalStateException())
                } else {
                    Result.success(true)
                }
            }
        }
        private val local = RoomStatus.Local()
    }

    /**
     * Same rule as LivingRoomStatus, but it reads the party room's audioRoomCofManager instead of
     * LiveRoomCofManager.
     */
    class PartyRoomStatus : RoomStatus {
        override fun getInterceptor(): Interceptor {
            return interceptor
        }

        override fun getLocal(): RoomStatus.Local {
            return local
        }

        private val interceptor = object : Interceptor {
            override suspend fun isBlocked(channelId: String?): Result<Boolean> {
                return if (PartyRoomManager.audioRoomCofManager.anchorIndependentMode && PartyRoomManager.audioRoomCofManager.isMicConnected()) {
                    Result.failure(IllegalStateException())
                } else {
                    Result.success(true)
                }
            }
        }
        private val local = RoomStatus.Local()
    }

    /**
     * The checks are tried in order, so an earlier match wins. An active party player gives
     * PartyRoomStatus; otherwise, if the anchor is live, the result is LivingRoomStatus; with
     * neither room info nor a room id it is EmptyRoomStatus; anything else is LiveRoomStatus.
     * isIndependentMode.not() equals PartyRoomManager.playerActive. hasRoomInfo and hasRoomId are
     * true when their values are null. Example: with no party player, no live anchor, null room
     * info and a set room id, the result is LiveRoomStatus.
     */
    fun resolveRoomStatus(): RoomStatus {
        val isIndependentMode = !PartyRoomManager.playerActive
        val hasPullStream = AnchorLiveRoomManager.instance.isLive
        val hasRoomInfo = LiveRoomManager.instance.getRoomInfo() == null
        val hasRoomId = AnchorLiveRoomManager.instance.roomId == null
        return when {
            isIndependentMode.not() -> {
                PartyRoomStatus()
            }

            hasPullStream -> {
                LivingRoomStatus()
            }

            hasRoomInfo && hasRoomId -> {
                EmptyRoomStatus()
            }

            else -> {
                LiveRoomStatus()
            }
        }
    }
}
