/*
 * Records timestamps from a game's lifecycle; once they are set, calling init derives connect,
 * render and play durations from them.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard
import java.util.UUID

@KeepNotProguard
data class GameTraceLog(
    val gameName: String?,
    val showingTime: Long,
    val id: String? = UUID.randomUUID().toString()
) : LiveTraceLog(LiveTraceLog.CODE_OK, null, null) {
    var onPageFinishTime: Long? = null
    var gameReadyTime: Long? = null
    var gameShowingTime: Long? = null
    var gameCloseTime: Long? = null

    var connectTime = 0L

    var renderTime = 0L

    var playTime = 0L
    fun init() {
        // The start time is gameShowingTime, else onPageFinishTime. For example, showingTime 1000
        // and gameShowingTime 1500 give connectTime 500, and gameReadyTime 1800 then gives
        // renderTime 300.
        val startTime: Long = gameShowingTime ?: onPageFinishTime ?: 0
        if (startTime > 0) {
            connectTime = startTime - showingTime
            val readyTime = gameReadyTime ?: 0
            if (readyTime > 0) {
                renderTime = readyTime - startTime
            }
            val closeTime = gameCloseTime ?: 0
            if (closeTime > 0 && readyTime > 0) {
                playTime = closeTime - readyTime
            }
        } else {
            connectTime = 0
            renderTime = 0
        }
    }
}
