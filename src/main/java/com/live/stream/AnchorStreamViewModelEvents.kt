/*
 * Thin suspend helpers that push values into the view model's shared flows, each emit waiting on
 * current subscribers.
 */
package com.live.stream

internal suspend fun AnchorStreamViewModel.initDataEmit() {
    faceMonitorResultFlow.emit(null)
}

/**
 * 远端用户音频状态
 */
internal suspend fun AnchorStreamViewModel.emitRemoteUserAudioStats(uid: Int, speak: Boolean) {
    remoteAudioFlow.emit(uid to speak)
}

/**
 * 远端用户加入
 */
internal suspend fun AnchorStreamViewModel.emitRemoteUserJoin(uid: Int) {
    remoteUserJoinFlow.emit(uid)
}
