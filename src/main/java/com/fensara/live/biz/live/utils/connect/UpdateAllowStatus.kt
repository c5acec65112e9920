/*
 * Publishes a new call permission, then maps it to audience status 0 when allowed or -1 when not,
 * except while the status is 2, which permission changes leave as is.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.utils.connect.LiveConnectManager.audienceStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.connectionStateSharedFlow
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableAllowState

/**
 * 更新连麦权限状态
 */
internal suspend fun updateAllowStatus(isAllow: Boolean) {
    mutableAllowState.emit(isAllow)
    if (audienceStatus != 2) {
        audienceStatus = if (isAllow) 0 else -1
        connectionStateSharedFlow.emit(audienceStatus)
    }
}
