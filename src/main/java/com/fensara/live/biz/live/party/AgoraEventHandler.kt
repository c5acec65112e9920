/*
 * Receives RTC engine events for a PartyRoomPlayerImpl and turns them into logs, owner field
 * updates and Callback calls. Every Callback call except onSpeakingChanged is posted to
 * owner.mainHandler, so it runs on the main looper; owner fields are written directly on the
 * calling thread. A successful join sets owner.joinedChannel, reports the uid and room id to the
 * server, signals onReady and may initialize the audio player. Remote frame and state events are
 * acted on only for the anchor, matched against LiveRoomManager by uid or by account.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccessResponse
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.UserInfo

/**
 * The owner creates this lazily and passes itself, so every event reads the owner's current
 * rtcEngine and callback.
 */
class AgoraEventHandler(private val owner: PartyRoomPlayerImpl) : IRtcEngineEventHandler() {

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        super.onAudioMixingStateChanged(state, errorCode)
        
        // 转换 Agora 状态码为播放器状态码
        val mixingState = when (state) {
            // Maps the engine's state to the player's code, traced as: 713 with errorCode 723
            // gives 6, and 713 with any other errorCode gives 5. Any state not listed throws
            // IllegalArgumentException before the player is told.
            710 -> 3
            711 -> 4
            713 -> if (errorCode == 723) 6 else 5
            714 -> 7
            else -> throw IllegalArgumentException("unknown audio mixing state:$state")
        }
        
        // 通知音频混流播放器
        owner.audioPlayer.onAudioMixingStateChanged(mixingState)
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // A null array ends the call; an empty one notifies nothing.
        val speakerData = speakers ?: return
        speakerData.forEach { speaker ->
            LogUtil.logger().debug(
                "PartyRoomPlayerImpl",
                "onAudioVolumeIndication uid:${speaker.uid} vad:${speaker.vad} volume:${speaker.volume}"
            )
            // Any volume above zero counts as speaking, so volume 0 reports silent; vad is only
            // logged. This callback runs on the calling thread, not posted.
            val speaking = speaker.volume > 0
            owner.callback?.onSpeakingChanged(speaker.uid, speaking)
        }

    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        LiveLogHelper.logger().log(
            LiveLogType.LiveConnectionStateChange,
            CommonInfoLog("state change = $state ,reason = $reason")
        )
        // Every state is logged, but only CONNECTION_STATE_FAILED reaches callback.onError, on the
        // main looper.
        owner.mainHandler?.post {
            if (state == Constants.CONNECTION_STATE_FAILED) {
                owner.callback?.onError("state change = $state ,reason = $reason")
            }
        }
    }

    /**
     * Only logged; the callback is not told.
     */
    override fun onError(err: Int) {
        super.onError(err)
        LiveLogHelper.logger().log(
            LiveLogType.LiveError,
            CommonInfoLog("on error = $err")
        )
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        super.onFirstRemoteAudioFrame(uid, elapsed)
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onFirstRemoteAudioFrame: $uid")

        val userInfo = UserInfo()
        // Fills userInfo with the account for this uid; if rtcEngine is null, userInfo stays as
        // constructed.
        owner.rtcEngine?.getUserInfoByUid(uid, userInfo)

        val account = userInfo.userAccount

        val manager = LiveRoomManager.instance
        // Passes when either the uid string equals the broadcaster's agora uid or the account equals
        // the broadcaster's user id.
        // For example, uid 42 with a broadcaster agora uid "42" passes even if the account differs. Any other
        // user is ignored.
        if ("$uid" != manager.roomInfo?.broadcasterInfo?.agoraUid && account != manager.roomInfo?.broadcasterInfo?.userId) {
            return
        }
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onFirstRemoteAudioFrame: this is anchor")
        LiveRoomOpenLogHelper.firstFrameTime = System.currentTimeMillis()
        owner.mainHandler?.post {
            // Anchor audio also signals onRemoteVideoReady, so that callback can fire several
            // times from different events.
            owner.callback?.onRemoteVideoReady()
        }
    }

    override fun onFirstRemoteVideoFrame(
        uid: Int,
        width: Int,
        height: Int,
        elapsed: Int
    ) {
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onFirstRemoteVideoFrame: $uid")
        val userInfo = UserInfo()
        owner.rtcEngine?.getUserInfoByUid(uid, userInfo)

        val account = userInfo.userAccount

        val manager = LiveRoomManager.instance
        if ("$uid" != manager.roomInfo?.broadcasterInfo?.agoraUid && account != manager.roomInfo?.broadcasterInfo?.userId) {
            return
        }

        LogUtil.logger().debug("PartyRoomPlayerImpl", "onFirstRemoteVideoFrame: this is anchor")

        LiveRoomOpenLogHelper.rtcReadyTime = System.currentTimeMillis()
        // The base class is reached only for the anchor, after the filter.
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        // Written only while it is still zero, so later anchor frames keep the first time.
        if (owner.firstRemoteAudioTime == 0L) {
            owner.firstRemoteAudioTime = System.currentTimeMillis()
        }

        owner.mainHandler?.post {
            owner.callback?.onRemoteVideoReady()
        }
    }

    override fun onJoinChannelSuccess(
        channel: String,
        uid: Int,
        elapsed: Int
    ) {
        // Set first, before the report and the callbacks.
        owner.joinedChannel = true
        LiveLogHelper.logger().log(
            LiveLogType.LiveJoinChannelSuccess,
            CommonInfoLog("joinChannelSuccess $channel , $uid")
        )

        // Sends the local uid as a string with owner.roomId and only logs the outcome. A response
        // counts as failed unless isSuccessResponse() is true and data is true. onReady below is
        // posted whatever the result.
        LiveApiService.submitAgoraInfo(uid.toString(), owner.roomId, object : Callback<BaseResponse<Boolean>>() {
            override fun onSuccess(rsp: BaseResponse<Boolean>?) {
                // A null rsp gives null data, which is logged as a failure with a null code.
                val data = rsp
                if (!(data?.isSuccessResponse() == true && data.data == true)) {
                    LiveLogHelper.logger().log(
                        LiveLogType.LiveSubmitAgoraInfoFailed,
                        "code = ${data?.code} , result = ${data?.data}"
                    )
                }
            }

            override fun onFailure(throwable: Throwable) {
                LiveLogHelper.logger().log(
                    LiveLogType.LiveSubmitAgoraInfoFailed,
                    throwable.message ?: "unknown"
                )
            }

        })

        // The audio player is then initialized on this thread only when
        // LiveStrategyModel.isAudioMixingEnabled, using owner.rtcEngine as it is now.
        owner.mainHandler?.post {
            owner.callback?.onReady()
        }
        // 初始化音频混流播放器
        if (LiveStrategyModel.isAudioMixingEnabled) {
            owner.audioPlayer.initialize(owner.rtcEngine)
        }
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        super.onLocalAudioStateChanged(state, error)
        // Local audio state and error codes are only logged.
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onLocalAudioStateChanged state:$state error:$error")
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        LogUtil.logger().debug(
            "PartyRoomPlayerImpl",
            "onRemoteAudioStateChanged uid=$uid state=$state reason=$reason"
        )
        val userInfo = UserInfo()
        owner.rtcEngine?.getUserInfoByUid(uid, userInfo)

        val account = userInfo.userAccount

        val manager = LiveRoomManager.instance
        // Same anchor filter as above; for the anchor this event only adds a log line.
        if ("$uid" != manager.roomInfo?.broadcasterInfo?.agoraUid && account != manager.roomInfo?.broadcasterInfo?.userId) {
            return
        }
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onRemoteAudioStateChanged: this is anchor")
    }

    override fun onRemoteVideoStateChanged(
        uid: Int,
        state: Int,
        reason: Int,
        elapsed: Int
    ) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onRemoteVideoStateChanged: $state $uid $reason")

        val userInfo = UserInfo()
        owner.rtcEngine?.getUserInfoByUid(uid, userInfo)

        val account = userInfo.userAccount


        val manager = LiveRoomManager.instance
        if ("$uid" != manager.roomInfo?.broadcasterInfo?.agoraUid && account != manager.roomInfo?.broadcasterInfo?.userId) {
            return
        }
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onRemoteVideoStateChanged: this is anchor")
        // STARTING from the anchor stamps firstRemoteVideoTime once and posts onRemoteVideoReady.
        // STOPPED is logged only with reason REMOTE_OFFLINE, and only log lines are posted. Any
        // other state or reason does nothing further.
        if (state == Constants.REMOTE_VIDEO_STATE_STARTING) {
            if (owner.firstRemoteVideoTime == 0L) {
                owner.firstRemoteVideoTime = System.currentTimeMillis()
            }
            owner.mainHandler?.post {
                owner.callback?.onRemoteVideoReady()
            }
        } else if (state == Constants.REMOTE_VIDEO_STATE_STOPPED && reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE) {
            LogUtil.logger().debug("PartyRoomPlayerImpl", "onRemoteVideoStateChanged: $state,REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE")
            owner.mainHandler?.post {
                LogUtil.logger().debug("PartyRoomPlayerImpl", "remote video offline")
            }
        }
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
        super.onRemoteVideoStats(stats)
        // stats may be null; the log then shows null for bitrate and uid.
        LogUtil.logger().debug("PartyRoomPlayerImpl", "rb: ${stats?.receivedBitrate} uid:${stats?.uid}")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Does not call super and has no anchor filter: any remote user leaving is reported to
        // callback.onError with its uid, on the main looper.
        owner.mainHandler?.post {
            owner.callback?.onError("user offline: $uid")
        }
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        // Only logged; a failure is surfaced through onConnectionStateChanged instead.
        LiveLogHelper.logger().log(
            LiveLogType.LiveError,
            CommonInfoLog("onConnectionLost")
        )
    }

    override fun onFirstLocalAudioFramePublished(elapsed: Int) {
        super.onFirstLocalAudioFramePublished(elapsed)
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onFirstLocalAudioFramePublished")
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // Remote joins are only logged, for every uid, with no anchor filter.
        LogUtil.logger().debug("PartyRoomPlayerImpl", "onUserJoined: $uid")
    }
}
