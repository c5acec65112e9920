/*
 * Ignores its boolean and re-enters the current channel's live room over the web socket; it does
 * nothing without a channel id.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator

internal class GameRoomFragmentObserveEvent2(
    private val fragment: GameRoomFragment
): Function1<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        fragment.roomInfo?.channelId?.let { channelId ->
            LiveRoomWebSocketOperator.enterLiveRoom(channelId, true, null)
        }
    }

}
