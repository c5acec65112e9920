/*
 * Runs the anchor side of a live stream on an Agora RtcEngine. It holds the engine, the encoder
 * settings and the caller's PlayerDelegate.Callback, and turns engine events into logs, statistics
 * and callback calls. The lazily built IRtcEngineEventHandler feeds rtcStats and the dimensions
 * helper, which add up values across events and report when their own thresholds are reached. It
 * also forwards join, connection and user events to the callback, mostly posted to the main
 * thread. registerCallback sets the callback and starts listening for socket reconnects and app
 * foreground changes. captureFlags is shared by the engine handler and the app-active
 * subscription, and either side can call restartCapture.
 */
package com.live.stream.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.faceunity.nama.FURenderer
import android.view.ViewGroup
import com.live.stocket_connect.WebSocketEventCenter
import com.live.web.AnchorLiveApiService
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.logger.LiveEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.music.AgoraAudioPlayer
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.utils.LogUtil
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.UserInfo
import io.agora.rtc2.video.ChannelMediaInfo
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class AnchorLiveStreamPlayImpl(var appContext: Context?) : PlayerDelegate,MediaDataVideoObserver {

    /**
     * Start of the push on the SystemClock.elapsedRealtime clock, used by logElapsedTrace. It is
     * cleared once the first local frame is published, so later traces stop.
     */
    var pushStartTime: Long? = null
    var callback: PlayerDelegate.Callback? = null
    var channelId: String? = null
    var encoderConfig: VideoEncoderConfiguration? = null
    var rtcEngine: RtcEngine? = null
    val isPreview: Boolean = false
    var localAudioMuted :Boolean = false
    /**
     * One random id per instance, created on first use. It tags every event log, the stats helper
     * and the dimensions helper, so all records from one session can be grouped.
     */
    private val liveLocalId: Lazy<String> = lazy {
        UUID.randomUUID().toString()
    }
    internal val audioPlayer: Lazy<AgoraAudioPlayer> = lazy {
        AgoraAudioPlayer()
    }
    /**
     * Read once at construction from dynamic config, with 1 used when the key is absent.
     */
    val faceBeautyEnabled = DynamicConfigManager.getInstance().getInt("face_beauty_enable", 1)
    /**
     * Calls getLiveLocalId while the object is still being built. It works only because
     * liveLocalId is declared above; if that declaration moved below this line, the lazy holder
     * would still be null here.
     */
    var rtcStats = RtcStatHelper(getLiveLocalId())
    var mirrorEnabled = true

    /** Set once the room is left and the engine released; later releases are skipped. */
    var isReleased = false

    /** Set when the owner handles the enter/leave socket notices itself. */
    var skipSocketNotify = false
    var timerDisposable: Disposable? = null
    var statsDisposable: Disposable? = null
    /**
     * Built on first use, with a DimensionsListener bound to this instance, and shared by the
     * network-type and network-quality handlers.
     */
    private val dimensionsHelper:Lazy<LiveRtcDimensionsHelper> = lazy {
        LiveRtcDimensionsHelper(getLiveLocalId(),DimensionsListener(this))
    }

    // bit 1: app is active, bit 2: local video capture failed; capture restarts when both are set
    val captureFlags = AtomicInteger(1)

    override fun onCaptureVideoFrame(
        data: ByteArray,
        type: Int,
        width: Int,
        height: Int,
        bufferLength: Int,
        yStride: Int,
        uStride: Int,
        vStride: Int,
        rotation: Int,
        renderTimeMs: Long
    ) {

    }
    override fun onRenderVideoFrame(
        uid: Int,
        data: ByteArray,
        type: Int,
        width: Int,
        height: Int,
        bufferLength: Int,
        yStride: Int,
        uStride: Int,
        vStride: Int,
        rotation: Int,
        renderTimeMs: Long
    ) {
    }

    /**
     * Volatile because engine callbacks read it off the main thread. Every callback forwarding
     * through it is skipped if it is ever null.
     */
    @Volatile
    var mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * One handler per instance, created on first access. The engine calls it, and its overrides
     * update rtcStats, the dimensions helper and captureFlags, and forward results to callback.
     */
    val rtcCallback: Lazy<IRtcEngineEventHandler?> = lazy {
        object : IRtcEngineEventHandler() {
            override fun onError(err: Int) {
                super.onError(err)
                LiveLogHelper.getInstance().logEvent(
                    LiveLogType.LiveError,
                    CommonInfoLog("on error = $err")
                )
            }

            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                logElapsedTrace(this@AnchorLiveStreamPlayImpl, TraceLogType.LiveJoinChannel)
                LiveLogHelper.getInstance().logEvent(
                    LiveLogType.LiveJoinChannelSuccess,
                    CommonInfoLog("joinChannelSuccess $channel , $uid")
                )
                AnchorLiveApiService.submitAgoraInfo(uid.toString(), channel, JoinChannelCallback(this@AnchorLiveStreamPlayImpl))
                // Posted so that callback receivers run on the main looper rather than on the
                // engine's callback thread.
                mainHandler?.post { callback?.onJoinChannelSuccess(channel, uid, elapsed) }
            }

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)
                LogUtil.getInstance().log(TAG, "onConnectionStateChanged: $state, reason: $reason")
                logLiveEvent(LiveLogType.LiveConnectionChange,"state change = $state ,reason = $reason")
                LiveLogHelper.getInstance().logEvent(
                    LiveLogType.LiveConnectionStateChange,
                    CommonInfoLog("state change = $state ,reason = $reason")
                )
                mainHandler?.post { callback?.onConnectionStateChanged(state, reason) }
            }

            override fun onConnectionLost() {
                super.onConnectionLost()
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveError,CommonInfoLog("onConnectionLost"))
            }

            override fun onLocalAudioStateChanged(state: Int, error: Int) {
                super.onLocalAudioStateChanged(state, error)
                if (state == 3) {
                    LiveLogHelper.getInstance().logTrace(
                        TraceLogType.LiveAudioOccupied,
                        LiveTraceLog.fromMessage("video capture failed : $error")
                    )
                    if (error == 3 || error == 4 || error == 8) {
                        mainHandler?.post {
                        }
                    }
                }
            }

            override fun onLocalVideoStateChanged(
                source: Constants.VideoSourceType?,
                localVideoState: Int,
                error: Int
            ) {
                super.onLocalVideoStateChanged(source, localVideoState, error)
                // Only states 2 and 3 are handled. Any other state leaves captureFlags unchanged
                // and logs nothing.
                when (localVideoState) {
                    2 -> {
                        // Clears bit 2 and keeps bit 1. For example, 3 becomes 1, so a later
                        // foreground event will not restart video.
                        captureFlags.set(captureFlags.get() and 1)
                    }
                    3 -> {
                        // Only errors 3 and 4 mark the failure bit. Other errors are still logged
                        // and still restart audio, but restartCapture will not restart video
                        // unless the flags already equal 3.
                        if (error == 3 || error == 4) {
                            captureFlags.set(captureFlags.get() or 2)
                        }
                        logLiveEvent(LiveLogType.LiveVideoCaptureFailed,"video failed state:$localVideoState , error:$error")
                        LiveLogHelper.getInstance().logTrace(
                            TraceLogType.LiveVideoOccupied,
                            LiveTraceLog.fromMessage("video capture failed")
                        )
                        restartCapture(this@AnchorLiveStreamPlayImpl)
                    }
                }
            }

            override fun onAudioMixingStateChanged(state: Int, reasonCode: Int) {
                super.onAudioMixingStateChanged(state, reasonCode)
                // Maps engine states to player states: 710→3, 711→4, 713→6 if reasonCode is 723
                // and 5 otherwise, 714→7. Any other state throws inside the engine callback before
                // the player is told.
                val finalState = when (state) {
                    Constants.AUDIO_MIXING_STATE_PLAYING -> {
                        3
                    }
                    Constants.AUDIO_MIXING_STATE_PAUSED -> {
                        4
                    }
                    Constants.AUDIO_MIXING_STATE_STOPPED -> {
                        if (reasonCode == Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED) {
                            6
                        } else {
                            5
                        }

                    }
                    Constants.AUDIO_MIXING_STATE_FAILED -> {
                        7
                    }
                    else -> {
                        throw IllegalArgumentException("unknown audio mixing state:$state")
                    }
                }
                getAudioPlayer().onAudioMixingStateChanged(finalState)
            }

            override fun onLocalVideoStats(
                source: Constants.VideoSourceType?,
                stats: IRtcEngineEventHandler.LocalVideoStats?
            ) {
                super.onLocalVideoStats(source, stats)
                stats?.also {
                    rtcStats.apply {
                        // Keeps running averages over up to reportInterval samples. For example,
                        // sentBitrate samples 800, 1000 and 1200 give networkType 3000,
                        // rxFrameCount 3 and sentBitRateAverage 1000. When the count reaches
                        // reportInterval, the stats are reported and the count goes back to 0.
                        if (rxFrameCount < reportInterval) {
                            rxFrameCount ++
                            //码率
                            networkType += it.sentBitrate
                            sentBitRateAverage = (networkType / rxFrameCount).toLong()
                            //帧率
                            sampleCount += it.sentFrameRate
                            sentFrameRateAverage = (sampleCount / rxFrameCount).toLong()
                        } else {
                            reportStats()
                            rxFrameCount = 0
                        }
                    }
                }
            }

            override fun onNetworkTypeChanged(type: Int) {
                super.onNetworkTypeChanged(type)
                getDimensionsHelper().apply {
                    this.lastNetworkState = type
                    // Types not listed keep the current dimensions, but lastNetworkState is still
                    // recorded and a report is still sent.
                    when (type) {
                        2 -> {
                            currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_720P
                            changeReason = 1
                        }
                        3, 4 -> {
                            currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_480P
                            changeReason = 2
                        }
                        5, 6 -> {
                            currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_720P
                            changeReason = 1
                        }
                    }
                    reportResolutionChange()
                }
            }

            override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
                super.onNetworkQuality(uid, txQuality, rxQuality)
                // Only qualities from 1 to 6 enter the running sum, so 0 and values above 6 leave
                // txQualityAverage unchanged.
                if (txQuality in 1..6) {
                    rtcStats.apply {
                        localUserCount ++
                        decodeCount += txQuality
                    }
                }
                // In this callback uid 0 is the local user, so only its own uplink quality can
                // lower the resolution.
                if (uid == 0) {
                   getDimensionsHelper().apply {
                       if (txQuality >= 1 && txQuality <= 6) {
                           retryCount ++
                           qualityScore += txQuality
                           // Acts on every fifth valid sample, using the average since the start
                           // rather than over the last five. For example, five samples of 4 give
                           // 20/5 = 4, which is above 3, so a 720P stream drops to 480P with
                           // changeReason 4.
                           if (retryCount % 5 == 0) {
                               val avgQuality = qualityScore / retryCount
                               // pendingEvents holds at most 6 averages: the oldest is removed
                               // before a seventh is added. The lock guards it against other
                               // threads.
                               synchronized(pendingEvents) {
                                   if (pendingEvents.size >= 6) {
                                       pendingEvents.remove()
                                   }
                                   pendingEvents.add(avgQuality.toInt())
                               }
                               // The width check means this path only ever lowers the resolution;
                               // it never raises it back.
                               if (avgQuality > 3 && currentDimensions.width > LiveRtcDimensionsHelper.DIMENSIONS_480P.width) {
                                   currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_480P
                                   changeReason = 4
                                   reportResolutionChange()
                               }
                           }
                       }
                   }
                }
            }

            override fun onRemoteVideoStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int
            ) {
                // Called directly on the engine's callback thread, unlike the events posted
                // through mainHandler.
                callback?.onRemoteVideoStateChanged(uid,state)
            }

            override fun onFirstLocalVideoFramePublished(
                source: Constants.VideoSourceType?,
                elapsed: Int
            ) {
                super.onFirstLocalVideoFramePublished(source, elapsed)
                logElapsedTrace(this@AnchorLiveStreamPlayImpl, TraceLogType.LivePushFF)
                // Clearing this makes later logElapsedTrace calls, including a join trace that
                // arrives after the first frame, do nothing.
                pushStartTime = null
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)
                val userInfo = UserInfo()
                // The account is read right away, when the engine may not yet have it for this
                // uid, so callers can receive whatever userAccount an empty UserInfo holds.
                rtcEngine?.getUserInfoByUid(uid,userInfo)
                val userAccount = userInfo.userAccount
                mainHandler?.post { callback?.onUserJoined(uid, userAccount) }
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                mainHandler?.post { callback?.onUserOffline(uid) }
            }

            override fun onUserMuteAudio(uid: Int, muted: Boolean) {
                super.onUserMuteAudio(uid, muted)
            }

            override fun onRemoteAudioStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int
            ) {
                super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            }

            override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
                super.onRemoteAudioStats(stats)
                // Reported as muted-changed with true whenever publishDuration is nonzero.
                stats?.also {  callback?.onMuteChanged(it.uid,it.publishDuration != 0L)   }
            }

            override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
                super.onChannelMediaRelayStateChanged(state, code)
                callback?.onProgress(state,code)
            }

            override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
                super.onRtcStats(stats)
                // remoteUserCount counts calls to this handler and errorCount counts calls with
                // nonzero loss. For example, losses 0, 10 and 20 give txPacketLossRate 30/3 = 10,
                // txValidPacketLossRate 30/2 = 15 and txPacketLossRateFactor 2/3.
                rtcStats.apply {
                    try {
                        val rc = remoteUserCount + 1
                        remoteUserCount = rc
                        val pdr = txPacketLossSum + stats.txPacketLossRate
                        txPacketLossSum = pdr
                        if (stats.txPacketLossRate > 0) {
                            errorCount++
                        }

                        totalDuration = stats.totalDuration.toLong()
                        txBytes = stats.txBytes.toLong()
                        // With txBytes 3,000,000 and totalDuration 10, txKbpsAverage is 300 and
                        // txKbps is 2400.
                        txKbps = txBytes / totalDuration / 1000 * 8
                        txKbpsAverage = txBytes / totalDuration / 1000
                        rxBytes = stats.rxBytes.toLong()
                        rxKbps = rxBytes / totalDuration / 1000 * 8
                        rxKbpsAverage = rxBytes / totalDuration / 1000

                        txQualityAverage = if (localUserCount > 0) {
                            (decodeCount / localUserCount).toFloat()
                        } else {
                            0f
                        }

                        txPacketLossRate = pdr / rc
                        if (errorCount > 0) {
                            txValidPacketLossRate = pdr / errorCount
                        }
                        txPacketLossRateFactor = errorCount.toFloat() / rc
                    } catch (e: Exception) {
                        reportStats()
                    }
                }
            }
        }
    }

    private var enterLiveSubscription: LambdaObserver<*>? = null

    private var activeSubscription: LambdaObserver<*>? = null

    /**
     * Must be called before events can reach callback. Each call replaces both stored
     * subscriptions without disposing of the earlier ones.
     */
    fun registerCallback(callback: PlayerDelegate.Callback?) {
        this.callback = callback
        enterLiveSubscription = WebSocketEventCenter.reconnectionEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On each socket connection event, it re-announces entry to the current channel
                // with retry set to true, so a reconnected socket rejoins the room. Nothing is
                // sent while channelId is null or empty.
                if (isPreview.not() && channelId.isNullOrEmpty().not()) {
                    val dataJson = JSONObject()
                    try {
                        dataJson.put("channelId", channelId)
                        dataJson.put("retry",true)
                        dataJson.put("userId",AccountModel.currentAccount?.userInfo?.userId ?: "")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    WebSocketService.instance.send("enterLive",dataJson)
                }
            }, Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION) as LambdaObserver<*>
        activeSubscription = EventCenter.appActiveEvents.subscribe({
            // Going to the foreground sets bit 1. Going to the background keeps only bit 2. For
            // example, a capture failure in the background leaves 2, and returning gives 3, so
            // restartCapture restarts video.
            val flag = when (it) {
                true -> {
                    captureFlags.get() or 1
                }
                false -> {
                    captureFlags.get() and 2
                }
            }
            captureFlags.set(flag)
            restartCapture(this)
        },Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION) as LambdaObserver<*>
    }

    /**
     * Only unmutes the remote audio stream of uid; video is left as it is.
     */
    override fun onPlayerStateChanged(uid: Int) {
        rtcEngine?.muteRemoteAudioStream(uid,false)
    }

    fun setEncoderDimensions(dimensions: VideoEncoderConfiguration.VideoDimensions?) {
        // A null dimensions value falls back to the default dimensions. Frame rate is fixed at 15
        // fps and orientation at portrait. The config is kept in encoderConfig even if no engine
        // exists yet.
        encoderConfig = VideoEncoderConfiguration(
            dimensions ?: RtcConfigHelper.getDefaultDimensions(),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ).apply {
            if (mirrorEnabled)  mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
        }
        rtcEngine?.setVideoEncoderConfiguration(encoderConfig)
    }

    /**
     * Binds a new renderer view to uid and unmutes its audio and video. The caller must attach the
     * returned view to a layout for it to be shown.
     */
    override fun createPlayerView(context: Context, uid: Int): View? {
        val videoView = RtcEngine.CreateRendererView(context)
        val videoCanvas =
            VideoCanvas(videoView, VideoCanvas.RENDER_MODE_HIDDEN, uid)
        rtcEngine?.apply {
            muteRemoteVideoStream(uid,false)
            muteRemoteAudioStream(uid,false)
            setupRemoteVideo(videoCanvas)
        }
        return videoView
    }

    /**
     * Starts local capture and the preview again, for a room the anchor returns to once the camera
     * and mic permissions are granted.
     */
    fun initEngine() {
        rtcEngine?.apply {
            enableLocalVideo(true)
            enableLocalAudio(true)
            startPreview()
        }
    }

    /** FaceUnity is ready: its face-tracking status now reaches the callback. */
    fun onFaceUnityInit() {
        FURenderer.getInstance().listener = SetupLocalVideoListener(this)
    }

    /** Shows uid's video in container, replacing what it showed (the PK opponent's, when isFromPK). */
    fun setupRemoteVideo(isFromPK: Boolean, touid: Int, container: ViewGroup) {
        container.removeAllViews()
        createPlayerView(container.context, touid)?.let { container.addView(it) }
    }

    fun getAudioPlayer(): AgoraAudioPlayer = audioPlayer.value

    // Relays the source channel into the destination channel, replacing any running relay
    fun startMediaRelay(destChannelName: String, destToken: String, srcToken: String) {
        // Stops first, so any earlier relay configuration does not carry over into the new one.
        rtcEngine?.stopChannelMediaRelay()
        val srcInfo = ChannelMediaInfo(null, srcToken, 0)
        val relayConfig = ChannelMediaRelayConfiguration()
        relayConfig.setSrcChannelInfo(srcInfo)
        relayConfig.setDestChannelInfo(destChannelName, ChannelMediaInfo(destChannelName, destToken, 0))
        rtcEngine?.startOrUpdateChannelMediaRelay(relayConfig)
    }

    fun getLiveLocalId(): String = liveLocalId.value

    fun getDimensionsHelper(): LiveRtcDimensionsHelper = dimensionsHelper.value

    fun logLiveEvent(
        logType: LiveLogType,
        params: String?
    ) {
        LiveLogHelper.getInstance().logEvent(logType, LiveEventLog(getLiveLocalId(), params))
    }

    companion object {
        private const val TAG = "Live-AnchorLiveRoom"

        /**
         * Does nothing while pushStartTime is null. Otherwise it logs the milliseconds since the
         * push started.
         */
        fun logElapsedTrace(impl: AnchorLiveStreamPlayImpl, logType: TraceLogType) {
            impl.pushStartTime?.also {
                LiveLogHelper.getInstance().logTrace(logType,LiveTraceLog.fromDuration(SystemClock.elapsedRealtime() - it))
            }
        }

        fun restartCapture(impl: AnchorLiveStreamPlayImpl) {
            // Video restarts only when the app is active and a capture failure is flagged, meaning
            // the value is exactly 3.
            if (impl.captureFlags.get() == 3) {
                impl.rtcEngine?.enableLocalVideo(false)
                impl.rtcEngine?.enableLocalVideo(true)
                impl.logLiveEvent(LiveLogType.LiveVideoCaptureRestart,"restartCapture")
            }
            // Local audio is toggled on every call, whatever the flags are.
            impl.rtcEngine?.enableLocalAudio(false)
            impl.rtcEngine?.enableLocalAudio(true)
        }
    }
}
