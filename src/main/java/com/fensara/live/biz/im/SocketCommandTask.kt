package com.fensara.live.biz.im

import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject

/**
 * Runs one server command that arrived over IM on the handler registered for it.
 */
class SocketCommandTask(
    private val handler: SocketTaskHandler,
    private val command: String,
    private val data: JSONObject?,
    private val commandId: String
) : Runnable {
    override fun run() {
        handler.handleTask(command, data, commandId)
    }
}
