/*
 * Re-enters the current live room over the shared web socket when the connection callback fires.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator

class EnterRoomSocketListener(private val activity: LiveRoomActivity) : (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        // Without a channel id there is no room to enter.
        val roomId = activity.roomInfo?.channelId ?: return
        LiveRoomWebSocketOperator.enterLiveRoom(roomId, true, null)
    }

}
