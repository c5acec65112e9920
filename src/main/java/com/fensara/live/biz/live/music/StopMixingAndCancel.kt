/*
 * Suspends until the player's mixing state is available, stops the engine's audio mixing only when
 * that state is 2 or 3, then cancels the given scope.
 */
package com.fensara.live.biz.live.music

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first

@SuppressLint("CheckResult", "LogNotTimber")
suspend fun stopMixingAndCancel(player: AgoraAudioPlayer, tempScope: CoroutineScope) {
    val state = player.mixingStateFlow.first()
    when (state) {
        // 仅在状态2或3时停止混音
        2, 3 -> {
            player.rtcEngine?.stopAudioMixing()
        }
    }
    tempScope.cancel()
}
