/*
 * Plays a remote live stream as an audience member over an Agora RtcEngine. startPreview creates
 * and configures the engine, and startPlay then joins a channel. Engine callbacks arrive off the
 * main thread; the handler records first-frame timestamps and posts event Runnables to
 * mainHandler, and those read this object's public fields and call the callback. destroy leaves
 * the channel and clears the engine, the context and the callback.
 */
package com.fensara.live.biz.live.stream.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.RtcConfigHelper
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.utils.connect.PartyRTCManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class UserLiveStreamPlayImpl(context: Context?) : PlayerDelegate {
    /**
     * Set in init and nulled by destroy(); renderRemoteView does nothing while it is null.
     */
    var context: Context?
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    var channelName: String? = null
    var rtcEngine: RtcEngine? = null
    @JvmField
    var callback: PlayerDelegate.Callback? = null

    /**
     * Guards renderRemoteView so only one renderer view is created per startPlay; startPlay resets
     * it.
     */
    var remoteViewRendered = false

    /**
     * All three timestamps use 0 to mean "not yet seen" and are only written once. They are never
     * reset, so a second startPlay on the same instance keeps the first values.
     */
    var firstVideoFrameTime: Long = 0
    var firstVideoStartTime: Long = 0
    var firstVideoDecodedTime: Long = 0

    /**
     * Lazy, so the same handler instance is passed to RtcEngine.create and later to removeHandler
     * in destroy().
     */
    val agoraHandler: IRtcEngineEventHandler by lazy {
        object : IRtcEngineEventHandler() {
            override fun onUserOffline(uid: Int, reason: Int) {
                mainHandler.post(RemoteVideoStateEvent(this@UserLiveStreamPlayImpl, uid, RemoteVideoStateEvent.TYPE_STOPPED))
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)
                mainHandler.post(RemoteStreamEvent(this@UserLiveStreamPlayImpl, RemoteStreamEvent.TYPE_USER_JOINED))
            }

            /**
             * This sets the shared rtcReadyTime on every call, while firstVideoFrameTime below
             * keeps only the first.
             */
            override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                LiveRoomOpenLogHelper.rtcReadyTime = System.currentTimeMillis()
                super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
                if (firstVideoFrameTime == 0L) {
                    firstVideoFrameTime = System.currentTimeMillis()
                }
                mainHandler.post(RemoteStreamEvent(this@UserLiveStreamPlayImpl, RemoteStreamEvent.TYPE_FIRST_VIDEO_FRAME))
            }

            override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
                super.onFirstRemoteAudioFrame(uid, elapsed)
                LiveRoomOpenLogHelper.firstFrameTime = System.currentTimeMillis()
                mainHandler.post(RemoteStreamEvent(this@UserLiveStreamPlayImpl, RemoteStreamEvent.TYPE_AUDIO_FRAME))
            }

            override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
                super.onRemoteVideoStats(stats)
                LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "rb: " + stats?.receivedBitrate + " uid:" + stats?.uid)
            }

            override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
                super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
                LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "onRemoteVideoStateChanged: $state")
                // Engine video state 1 maps to TYPE_STARTING and 2 to TYPE_STATE_DECODING. State 0
                // posts TYPE_STOPPED only with reason 7; every other state/reason pair is just
                // logged.
                when (state) {
                    1 -> {
                        if (firstVideoStartTime == 0L) {
                            firstVideoStartTime = System.currentTimeMillis()
                        }
                        mainHandler.post(RemoteVideoStateEvent(this@UserLiveStreamPlayImpl, uid, RemoteVideoStateEvent.TYPE_STARTING))
                    }
                    0 -> if (reason == 7) {
                        LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "onRemoteVideoStateChanged: " + state + ",REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE")
                        mainHandler.post(RemoteVideoStateEvent(this@UserLiveStreamPlayImpl, uid, RemoteVideoStateEvent.TYPE_STOPPED))
                    }
                    2 -> {
                        if (firstVideoDecodedTime == 0L) {
                            firstVideoDecodedTime = System.currentTimeMillis()
                        }
                        mainHandler.post(RemoteVideoStateEvent(this@UserLiveStreamPlayImpl, uid, RemoteVideoStateEvent.TYPE_STATE_DECODING))
                    }
                    else -> {
                    }
                }
            }


            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)
                mainHandler.post(ConnectionStateEvent(this@UserLiveStreamPlayImpl, state, reason))
            }

            /**
             * The uid and channel are reported to the server; a failure there is only logged and
             * does not stop playback.
             */
            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                LiveApiService.submitAgoraInfo(uid.toString(), channel, object : Callback<BaseResponse<Boolean>>() {
                    override fun onSuccess(response: BaseResponse<Boolean>?) {
                        if (!response.isSuccess() || response?.data != true) {
                            LiveLogHelper.getInstance().log(LiveLogType.LiveSubmitAgoraInfoFailed, "code = " + response?.code + " , result = " + response?.data)
                        }
                    }

                    override fun onError(t: Throwable) {
                        LiveLogHelper.getInstance().log(LiveLogType.LiveSubmitAgoraInfoFailed, t.message ?: "unknown")
                    }
                })
                // The join end time and the callback run on the main thread, in the same order as
                // the other posted events.
                mainHandler.post {
                    LiveRoomOpenLogHelper.joinRtcEndTime = System.currentTimeMillis()
                    callback?.onError(uid.toString())
                    LogUtil.getInstance().error("UserLiveStreamPlayImpl", "joinChannel: success $channel")
                }
            }
        }
    }

    /**
     * Requires account info and an engine from startPreview. If either is missing it returns
     * without joining, though channelName is already set. Any exception is logged and shown as a
     * toast instead of being thrown.
     */
    override fun startPlay(channelId: String, token: String) {
        try {
            channelName = channelId
            val accountInfo = AccountModel.accountInfo
            if (accountInfo == null) {
                return
            }
            if (remoteViewRendered) {
                remoteViewRendered = false
            }
            // Configures the engine for audience playback before joining: profile 1, role 2 with
            // audience latency level 1, and an audio profile, with AGC turned on through a raw
            // parameter.
            if (rtcEngine != null) {
                rtcEngine!!.setChannelProfile(1)
                val options = ClientRoleOptions()
                options.audienceLatencyLevel = 1
                rtcEngine!!.setClientRole(2, options)
                rtcEngine!!.setAudioProfile(4, 3)
                rtcEngine!!.setParameters("{\"che.audio.enable.agc\":true}")
            }
            // The channel is joined receive-only: remote audio and video are auto-subscribed and
            // nothing local is published.
            val channelInfo = ChannelMediaOptions()
            channelInfo.autoSubscribeVideo = true
            channelInfo.autoSubscribeAudio = true
            channelInfo.publishLocalAudio = false
            channelInfo.publishLocalVideo = false
            if (rtcEngine == null) {
                return
            }
            LogUtil.getInstance().error("UserLiveStreamPlayImpl", "joinChannel: channelName=" + channelId)
            // With true, setMuted enables the engine's video and audio modules before the join.
            this.setMuted(true)
            rtcEngine!!.joinChannelWithUserAccount(token, channelId, accountInfo.userInfo?.userId, channelInfo)
        } catch (e: Exception) {
            LogUtil.getInstance().error("UserLiveStreamPlayImpl", "joinChannel: error " + e.message)
            e.printStackTrace()
            ToastUtils.showToast("setupVideoConfig fail:" + e.message)
        }
    }

    /**
     * The app key comes from dynamic config under "rtck", with RtcConfigHelper.rtcConfig as the
     * default. The new engine is also stored in PartyRTCManager so other code can reach it.
     */
    override fun startPreview() {
        try {
            rtcEngine = RtcEngine.create(context, DynamicConfigManager.getInstance().getString("rtck", RtcConfigHelper.rtcConfig), agoraHandler)
            PartyRTCManager.instance().rtcEngine = rtcEngine
        } catch (e: Exception) {
            LogUtil.getInstance().error("UserLiveStreamPlayImpl", e.message ?: "")
        }

        // If create threw, rtcEngine is still null and the first !! here throws. That error is
        // caught below and shown as a toast.
        try {
            rtcEngine!!.enableVideo()
            // Special users encode at 1280x720. Everyone else gets the dynamic-config size, which
            // defaults to 624x352. Both use 15 fps and a fixed portrait orientation.
            rtcEngine!!.setVideoEncoderConfiguration(VideoEncoderConfiguration(if (AppConfig.isSpecialUser()) VideoEncoderConfiguration.VD_1280x720 else VideoEncoderConfiguration.VideoDimensions(DynamicConfigManager.getInstance().getInt("rtc_video_dimension_width", 624), DynamicConfigManager.getInstance().getInt("rtc_video_dimension_height", 352)), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT))
            rtcEngine!!.enableDualStreamMode(true)
            rtcEngine!!.setRemoteSubscribeFallbackOption(1)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("setupVideoConfig fail:" + e.message)
        }
    }

    /**
     * Creates the renderer view, hands it to the callback, binds it to the remote uid and reports
     * buffering. For example, a start event for uid 42 followed by a decoding event for 42 creates
     * one view; the second call returns early.
     */
    fun renderRemoteView(uid: Int) {
        if (remoteViewRendered || context == null) {
            return
        }
        remoteViewRendered = true
        val remoteView = RtcEngine.CreateRendererView(context)
        if (callback != null) {
            callback!!.setDefaultVideoView(remoteView)
        }
        if (rtcEngine != null)
            rtcEngine!!.setupRemoteVideo(VideoCanvas(remoteView, 1, uid))
        // The view is tagged with the uid it renders, so later code can tell which user a view
        // shows.
        remoteView?.tag = uid
        if (callback != null) {
            callback!!.onBuffering()
        }
    }

    /**
     * The order matters: leave the channel, then detach agoraHandler so no more events are posted
     * for this instance. The shared manager is cleared only if it still holds this engine, so an
     * engine set by someone else is left alone.
     */
    override fun destroy() {
        if (rtcEngine != null) {
            rtcEngine!!.leaveChannel()
            this.setMuted(true)
            rtcEngine!!.removeHandler(agoraHandler)
            if (PartyRTCManager.instance().rtcEngine == rtcEngine) PartyRTCManager.instance().rtcEngine = null
            rtcEngine = null
        }
        context = null
        callback = null
    }

    /**
     * true enables video and then audio; false disables audio and then video. Each step is skipped
     * when rtcEngine is null.
     */
    override fun setMuted(muted: Boolean) {
        if (muted) {
            if (rtcEngine != null) {
                rtcEngine!!.enableVideo()
            }
            if (rtcEngine != null) {
                rtcEngine!!.enableAudio()
            }
        } else {
            if (rtcEngine != null) {
                rtcEngine!!.disableAudio()
            }
            if (rtcEngine != null) {
                rtcEngine!!.disableVideo()
            }
        }
    }

    override fun setCallback(callback: PlayerDelegate.Callback?) {
        this.callback = callback
    }

    init {
        this.context = context
    }
}
