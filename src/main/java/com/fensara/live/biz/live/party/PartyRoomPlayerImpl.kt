/*
 * Holds the RTC engine, listener, room ids and join state for a party room, and switches the local
 * microphone. An AgoraEventHandler, created lazily with this object as owner, reads rtcEngine,
 * roomId and audioPlayer and writes joinedChannel and the first-frame times. It reports back
 * through callback, posted on mainHandler.
 */
package com.fensara.live.biz.live.party

import android.os.Handler
import android.os.Looper
import com.fensara.live.biz.live.music.AgoraAudioPlayer
import com.fensara.live.biz.live.stream.player.RtcEngineHelper
import io.agora.rtc2.RtcEngine

class PartyRoomPlayerImpl {
    var rtcEngine: RtcEngine? = null

    var callback: Callback? = null

    var joinedChannel = false

    /**
     * Zero means not yet stamped. The handler writes System.currentTimeMillis() here only while
     * the value is still zero, so the first event wins.
     */
    var firstRemoteVideoTime = 0L
    var firstRemoteAudioTime = 0L

    var roomId: String? = null
    var accountId: String? = null
    val audioPlayer by lazy { AgoraAudioPlayer() }

    var released = false

    interface Callback {
        fun onSpeakingChanged(uid: Int, speaking: Boolean)

        fun onReady()

        fun onRemoteVideoReady()

        fun onError(msg: String?)
    }

    val agoraHandler by lazy { AgoraEventHandler(this) }

    @Volatile
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    companion object {}

    fun disableLocalAudio() {
        RtcEngineHelper.helper.release(rtcEngine)
        rtcEngine?.enableLocalAudio(false)
        rtcEngine?.muteLocalAudioStream(true)
    }

    /**
     * Once released is set this returns at once. Otherwise the engine is set up and local audio is
     * enabled in both branches.
     */
    fun applyLocalAudio(enable: Boolean) {
        // 检查 released 标志
        if (released) return

        RtcEngineHelper.helper.setup(rtcEngine)
        rtcEngine?.enableLocalAudio(true)
        // With enable false, capture stays on and the stream stays unmuted, but the recording
        // volume is 0. With enable true, the volume is 100 and the stream is unmuted.
        if (!enable) {
            rtcEngine?.adjustRecordingSignalVolume(0)
            rtcEngine?.muteLocalAudioStream(false)
        } else {
            rtcEngine?.adjustRecordingSignalVolume(100)
            rtcEngine?.muteLocalAudioStream(!enable)
        }
    }
}
