package com.fensara.live.biz.live.utils.connect

import io.agora.rtc.RtcEngine

/**
 * The RTC engine of the room the user watches, as far as co-hosting needs it: muting or unmuting
 * what the user publishes once connected. The room's player sets the engine when it creates it and
 * clears it when it is destroyed; with no engine the calls do nothing.
 */
class PartyRTCManager private constructor() {
    var rtcEngine: RtcEngine? = null

    fun muteCamera(mute: Boolean) {
        rtcEngine?.muteLocalVideoStream(mute)
    }

    fun muteRecord(mute: Boolean) {
        rtcEngine?.muteLocalAudioStream(mute)
    }

    companion object {
        private val INSTANCE = PartyRTCManager()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
