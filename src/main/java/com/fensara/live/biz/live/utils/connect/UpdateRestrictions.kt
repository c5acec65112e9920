/*
 * Publishes a new restriction value to LiveConnectManager's mutableRestrictions flow.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableRestrictions

/**
 * 更新连接限制
 */
internal suspend fun updateRestrictions(status: Int) {
    mutableRestrictions.emit(status)
}
