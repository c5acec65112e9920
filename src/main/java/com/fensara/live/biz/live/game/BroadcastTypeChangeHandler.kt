/*
 * Receives room type change packets and compares each one's channel with the current channel,
 * taking no further action.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomTypeChangeMsgPkg

internal object BroadcastTypeChangeHandler : (LiveRoomTypeChangeMsgPkg) -> Unit {
    override fun invoke(pkg: LiveRoomTypeChangeMsgPkg) {
        // The comparison result is not used.
        pkg.channelId ==
            LiveRoomManager.instance.currentChannelId
    }
}
