/*
 * Publishes live-room close broadcasts. Each cmdId is checked against the last 100 seen, and
 * repeats are dropped. An onLiveDestroy payload is parsed into LiveRoomCommandMsg and sent through
 * commandMsgRelay, while other cmds are only recorded in the buffer. A null payload or a null
 * parse result publishes nothing.
 */
package com.fensara.live.biz.live

import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject
import java.util.Vector

/**
 *  直播间关播广播
 */
class LiveRoomCmdTaskHandler : SocketTaskHandler {

    @JvmField
    val recentCmdIds = Vector<String>()

    override fun handleTask(cmd: String, jsonData: JSONObject?, cmdId: String) {
        if (recentCmdIds.contains(cmdId)) {
            return
        }
        recentCmdIds.add(cmdId)
        if (recentCmdIds.size > 100) {
            recentCmdIds.removeAt(0)
        }
        if (cmd == "onLiveDestroy") {
            if (jsonData != null) {
                val type = object : TypeToken<LiveRoomCommandMsg>() {}.type
                val msg = GsonHolder.gson.fromJson<LiveRoomCommandMsg>(jsonData.toString(), type)
                if (msg != null) {
                    LiveRoomSocketEventCenter.commandMsgRelay.accept(msg)
                }
            }
        }
    }
}
