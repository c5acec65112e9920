/*
 * Runs one Agora RtcEngine for gift video calls. The engine is created when this object is first
 * used, with a key read from dynamic config that falls back to RTCHelper.securityKey, and it
 * reports through rtcCallback. While GiftCallConnectManager.callState is 4, joining a channel
 * reports the join to the server, retrying on failure, and posts uid tasks plus a 20-second
 * first-frame task on the main handler; a departing remote user or a failed connection calls
 * hangupCall. Once the server confirms the hangup, restoreToLiveRoom leaves the channel, resets
 * the shared GiftCallConnectManager state and reopens any pending live room. initGift starts this
 * by posting the join task.
 */
package com.fensara.live.biz.live.call.gift

import android.os.Handler
import android.os.Looper
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.liv.RTCHelper
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveCallTimeout
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * 礼物视频状态管理类
 * 负责管理礼物视频通话的 Agora RTC Engine、状态管理和相关操作
 */
object GiftCallManager {

    // --- 状态标志 ---
    var inChannel = false
    /**
     * Set to true only by onLocalVideoStateChanged, when the reported local video state is 1 while
     * callState is 4.
     */
    private var localVideoStarted = false
    @JvmField
    var firstFrameReceived = false
    /**
     * One budget shared by every retry of the join report. It is decremented before each check, so
     * a start of 5 gives at most 4 delayed retries: 5→4, 4→3, 3→2 and 2→1 retry, and 1→0 stops.
     */
    var retriesLeft = 5

    // --- 数据模型 ---
    data class UidBean(val uid: Int, val isSelf: Boolean)

    // --- LiveData ---
    val uidLiveData = UnPeekLiveData<UidBean>()
    /**
     * Emits true at the start of restoreToLiveRoom, before the channel is left.
     */
    val hangupLiveData = UnPeekLiveData<Boolean>()
    val timeoutLiveData = UnPeekLiveData<LiveCallTimeout>()

    /**
     * Every delayed task in this object is posted here. firstFrameTask must be cancelled on this
     * same handler for removeCallbacks to match it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // --- 延迟初始化的任务 ---
    private val joinTask by lazy { GiftCallTask.JOIN }
    /**
     * A single instance is resolved, so the postDelayed in onJoinChannelSuccess and the
     * removeCallbacks in onFirstRemoteVideoFrame refer to the same Runnable.
     */
    private val firstFrameTask by lazy { GiftCallTask.FIRST_FRAME }

    // --- 核心组件 ---
    @JvmField
    var rtcEngine: RtcEngine? = null
    /**
     * First evaluated inside init, where it is handed to RtcEngine.create.
     */
    private val rtcCallback: IRtcEngineEventHandler by  lazy {
        object : IRtcEngineEventHandler() {

            override fun onError(err: Int) {
            }

            /**
             * inChannel is set on every join, but the server report and the main-thread tasks run
             * only when callState is 4.
             */
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                inChannel = true

                val currentState = GiftCallConnectManager.callState

                if (currentState == 4) {  // 已接听状态
                    // The token is read once and reused by every retry of this report.
                    val token = AccountModel.getToken()

                    LiveApiService.instance.joinGiftCallChannel(
                        GiftCallConnectManager.channelName,
                        uid.toString(),
                        token,
                        object : Callback<BaseResponse<Boolean>>() {
                            // Any result other than data == true retries: an unsuccessful
                            // response, null data and false all lead to retryReportJoinChannel.
                            override fun onSuccess(response: BaseResponse<Boolean>?) {
                                if (isSuccess(response)) {
                                    val success = response?.data as? Boolean
                                    success?.let {
                                        if (it) {
                                            // 上报成功
                                        } else {
                                            // 接口返回但业务失败，尝试重试
                                            retryReportJoinChannel(uid, token)
                                        }
                                    } ?: run {
                                        // success 为 null，尝试重试
                                        retryReportJoinChannel(uid, token)
                                    }
                                } else {
                                    // 接口返回失败，尝试重试
                                    retryReportJoinChannel(uid, token)
                                }
                            }

                            override fun onError(t: Throwable) {
                                // 网络异常，启动重试机制
                                retryReportJoinChannel(uid, token)
                            }
                        },

                    )

                    // Runs on the main looper. The local uid is posted with 0, while remote users
                    // from onUserJoined are posted with 1.
                    mainHandler.post(UidCallTask(uid, 0))
                    // A 20000 ms watchdog. If a remote frame arrives first,
                    // onFirstRemoteVideoFrame removes it; otherwise firstFrameTask runs.
                    mainHandler.postDelayed(firstFrameTask, 20000)
                }
            }

            override fun onLeaveChannel(stats: RtcStats?) {
                inChannel = false
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                val currentState = GiftCallConnectManager.callState
                if (currentState != 4) return
                mainHandler.post(UidCallTask(uid, 1))
            }

            /**
             * A remote user going offline during callState 4 logs the uid and reason, then
             * requests hangup type 5 with the message "remote_user_left " (trailing space
             * included).
             */
            override fun onUserOffline(uid: Int, reason: Int) {
                val currentState = GiftCallConnectManager.callState
                if (currentState != 4) return
                val msg = "onUserOffline $uid $reason"
                LiveLogHelper.getInstance().log(LiveLogType.GiftCallUserOffline, MsgEventLog(msg))
                hangupCall(5, "remote_user_left ")
            }

            override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                val currentState = GiftCallConnectManager.callState
                if (currentState != 4) return

                firstFrameReceived = true
                mainHandler.removeCallbacks(firstFrameTask)
            }

            override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
                val currentState = GiftCallConnectManager.callState
                if (currentState != 4) return

                if (localVideoState == 1) {
                    localVideoStarted = true
                }
            }

            // 处理连接状态改变
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                val currentState = GiftCallConnectManager.callState
                if (currentState != 4) return

                // 连接失败时结束通话
                if (state == 5) { // CONNECTION_STATE_FAILED = 5
                    // Hangup is requested with type 3 and an empty message. The state change is
                    // still logged afterwards, as it is for every state reported during callState
                    // 4.
                    hangupCall(3, "")
                }

                LiveLogHelper.getInstance().log(LiveLogType.GiftCallConnectState, MsgEventLog("connect state change $state , $reason"))
            }

        }
    }

    /**
     * callState is checked again at each step, so the retry chain stops once restoreToLiveRoom
     * sets the state to 0.
     */
    private fun retryReportJoinChannel(uid: Int, token: String) {
        // 检查是否还应该继续上报
        val currentState = GiftCallConnectManager.callState
        if (currentState != 4) return

        // 剩余重试次数用完前，每次间隔1.5秒重试
        retriesLeft--
        if ( retriesLeft > 0) {
            // The request runs inside the delayed runnable, so channelName is read when it fires
            // 1500 ms later, not when the retry was scheduled.
            mainHandler.postDelayed({
                LiveApiService.instance.joinGiftCallChannel(
                    GiftCallConnectManager.channelName,
                    uid.toString(),
                    token,
                    object : Callback<BaseResponse<Boolean>>() {
                        override fun onSuccess(response: BaseResponse<Boolean>?) {
                            if (isSuccess(response)) {
                                val success = response?.data as? Boolean
                                success?.let {
                                    if (it) {
                                        // 上报成功
                                    } else {
                                        // 接口返回但业务失败，继续重试
                                        retryReportJoinChannel(uid, token)
                                    }
                                } ?: retryReportJoinChannel(uid, token)
                            } else {
                                // 接口调用失败，继续重试
                                retryReportJoinChannel(uid, token)
                            }
                        }

                        override fun onError(t: Throwable) {
                            // 网络异常，继续重试
                            retryReportJoinChannel(uid, token)
                        }
                    }
                )
            }, (1500).toLong())
        }
    }

    /**
     * Runs once, on first access to GiftCallManager. The key comes from the "rtck" config entry,
     * with RTCHelper.securityKey as its default. If create throws, rtcEngine stays null, and calls
     * such as rtcEngine?.leaveChannel() then do nothing.
     */
    init {
        // 初始化 RtcEngine
        try {
            val appId = RTCHelper.securityKey
            val token = DynamicConfigManager.getInstance().getString("rtck", RTCHelper.securityKey)
            rtcEngine = RtcEngine.create(App.instance, token, rtcCallback)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    // --- 用户操作方法 ---
    fun hangupCall(type: Int, msg: String) {
        // Local cleanup happens only when the server answers with success and data == true. Every
        // other outcome shows an "Error" toast and leaves callState and channelName as they were.
        LiveApiService.instance.hangupGiftCall(
            GiftCallConnectManager.channelName,
            type,
            msg,
            object : Callback<BaseResponse<Boolean>>() {
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    if (isSuccess(response)) {
                        val data = response?.data as? Boolean
                        if (data == true) {
                            restoreToLiveRoom()
                        } else {
                            ToastUtils.showToast("Error")
                        }
                    } else {
                        ToastUtils.showToast("Error")
                    }
                }

                override fun onError(t: Throwable) {
                    ToastUtils.showToast("Error")
                }
            }
        )
    }

    /**
     * The order matters: callState is set to 0 before the connect-manager fields are cleared,
     * which stops engine callbacks and pending retries from acting. channelName is still set when
     * the pending room is reopened.
     */
    fun restoreToLiveRoom() {
        hangupLiveData.emit(true)

        // 离开1v1频道
        rtcEngine?.leaveChannel()

        // 重置礼物通话状态
        GiftCallConnectManager.callState = 0

        // 恢复到直播间时，检查是否需要重新打开直播间
        VideoCallBlockManager.pendingItem?.let { item ->
            LogUtil.getInstance().info("log2","restoreToLiveRoom")
            // Reads channelName, so this must run before the channel name is nulled below.
            OpenLiveRoomUtil.openRoom(
                item,
                "live_wall",
                null,
                GiftCallConnectManager.channelName,
                4
            )
            // Cleared so that a later restore does not open the same room again.
            VideoCallBlockManager.pendingItem = null
        }

        // From here on, GiftCallConnectManager is returned to its initial values for the next
        // call, including the four atomic flags.
        GiftCallConnectManager.channelName  = null
        GiftCallConnectManager.currentRoom = null
        GiftCallConnectManager.retryCount = 0
        GiftCallConnectManager.notified.set(false)
        GiftCallConnectManager.callFinished.set(false)
        GiftCallConnectManager.animationEnded.set(false)
        GiftCallConnectManager.infoReady.set(false)

    }

    fun validateMessage(msg: String) {
    }

    /**
     * Every message goes to LogUtil under the tag "GiftCallManager".
     */
    fun log(msg: String) = LogUtil.getInstance().info("GiftCallManager", msg)

    /**
     * Joins the call channel once the call screen is up; the join task retries until the engine
     * is ready.
     */
    fun initGift() {
        // Only posts joinTask to the main looper and returns at once.
        mainHandler.post(joinTask)
    }

}
