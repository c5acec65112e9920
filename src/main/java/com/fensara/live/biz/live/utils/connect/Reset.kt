/*
 * Returns LiveConnectManager's connection state to its defaults: camera and mic on, audience
 * status 0, allowed, restriction 1, an empty connection list and a zero update timestamp.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.utils.connect.LiveConnectManager.audienceStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.cameraStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.connectionStateSharedFlow
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.lastUpdateTimestamp
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.micStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableAllowState
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableConnectionList
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableRestrictions
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.updateState

internal suspend fun reset() {
    cameraStatus = true
    micStatus = true
    // The status is emitted only when it actually changes, so collectors never see a repeated 0.
    if (audienceStatus != 0) {
        audienceStatus = 0
        connectionStateSharedFlow.emit(audienceStatus)
    }
    updateState(mutableAllowState, true)
    updateState(mutableRestrictions, 1)
    mutableConnectionList.emit(mutableListOf())
    lastUpdateTimestamp = 0L
}
