/*
 * Locally resets joinState (0 if allowState, else -1) and emits it, then calls
 * fastExitWaitConnectList for channelName.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveApiService

internal suspend fun runFastExitWaitConnectList() {
    LiveConnectManager.joinState = if (LiveConnectManager.allowState.value) {
        0
    } else {
        -1
    }
    LiveConnectManager.connectionStateSharedFlow.emit(LiveConnectManager.joinState)
    // Failures are swallowed, so the local reset stands.
    runCatching {
        LiveApiService.fastExitWaitConnectList(LiveConnectManager.channelName)
    }
}
