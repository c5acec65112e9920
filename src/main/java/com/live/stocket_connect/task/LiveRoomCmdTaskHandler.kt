/*
 * Handles live-room command socket messages. Repeats are dropped using the same 100-id window as
 * the chat handler, and only onLiveDestroy payloads are parsed into a LiveRoomCommandMsg and
 * published through LiveRoomSocketEventCenter.commands.
 */
package com.live.stocket_connect.task

import com.google.gson.reflect.TypeToken
import com.live.bean.LiveRoomCommandMsg
import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject
import java.util.Vector

internal class LiveRoomCmdTaskHandler : SocketTaskHandler {
    // Ids of recently handled messages, used to drop duplicates
    private val recentMessageIds = Vector<String>()
    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        if (recentMessageIds.contains(msgId)) {
            return
        }
        recentMessageIds.add(msgId)
        // Once the list passes 100 ids the oldest is removed, so an id older than the last 100
        // would be handled again.
        if (recentMessageIds.size > 100) {
            recentMessageIds.removeAt(0)
        }
        if (cmd == "onLiveDestroy" && json != null) {
            val cmdMsg: LiveRoomCommandMsg? =
                GsonHolder.gson.fromJson(json.toString(), object : TypeToken<LiveRoomCommandMsg>() {}.type)
            if (cmdMsg != null){
                LiveRoomSocketEventCenter.commands.accept(cmdMsg)
            }
        }
    }
}
