package com.fensara.live.network.socket

import com.fensara.live.utils.LogUtil
import io.socket.emitter.Emitter
import org.json.JSONObject

// kind 0 and 1 pass incoming socket messages to the worker, any other kind handles a connect timeout
internal class SocketEventListener(private val worker: SocketWorker, private val kind: Int): Emitter.Listener{
    override fun call(vararg args: Any?) {
        when(kind) {
            // Both message kinds assume the first argument is a JSONObject; any other payload
            // makes this cast throw.
            0 -> worker.handleMessage(args[0] as JSONObject)
            1 -> worker.handleMessage(args[0] as JSONObject)
            else -> {
                LogUtil.getInstance().debug("SocketWorker", "EVENT_CONNECT_TIMEOUT $args")
                // Once a worker is closed, a timeout no longer starts another attempt.
                if (!worker.closed && (args.firstOrNull() as? Exception)?.message == "timeout") {
                    worker.reconnect()
                }
            }
        }

    }
}
