package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.LiveRoomCommandMsg

/**
 * Shows the room ending state when a command arrives for the current room.
 */
class CmdHandler(
    private val fragment: GameRoomFragment,
) : (LiveRoomCommandMsg) -> Unit {
    override fun invoke(msg: LiveRoomCommandMsg) {
        // A null room info never equals a non-null channel id, so such commands are ignored.
        if (msg.channelId != fragment.roomInfo?.channelId) return
        fragment.showRoomEnding(true)
    }
}
