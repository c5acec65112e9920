package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.utils.connect.LiveConnectManager

/**
 * Co-host state of the live room as far as opening another room needs it: whether the anchor runs
 * the co-host seats on its own, and whether this user is connected on the mic.
 */
object LiveRoomCofManager {
    @JvmField
    var anchorIndependentMode = false

    @JvmStatic
    fun isMicConnected() = LiveConnectManager.isConnected()
}
