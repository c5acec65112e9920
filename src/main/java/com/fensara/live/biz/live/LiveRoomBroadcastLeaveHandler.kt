package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject

class LiveRoomBroadcastLeaveHandler : SocketTaskHandler {
    override fun handleTask(command: String, args: JSONObject?, uid: String) {
        // Any other command is treated as the anchor returning, with a package of its channel
        // marked not leaving.
        val leave = command == "onBroadcasterLeave"
        val msgPkg = if (leave) {
            GsonHolder.gson.fromJson(
                args?.toString(),
                LiveAnchorLeaveMsgPkg::class.java
            )
        } else {
            LiveAnchorLeaveMsgPkg().apply { channelId = args?.optString("channelId") }
        }
        msgPkg.isLeave = leave
        // Only events for the current channel are relayed; others are dropped.
        if (msgPkg.channelId == LiveRoomManager.getInstance().currentChannelId) {
            LiveRoomSocketEventCenter.anchorLeaveRelay.accept(msgPkg)
        }
    }
}
