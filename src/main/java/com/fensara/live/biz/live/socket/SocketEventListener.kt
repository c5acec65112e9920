/*
 * Routes socket.io events to a SocketWorker by the numeric eventId fixed at construction. Ids 0, 1
 * and 2 pass the first argument, cast to JSONObject, to dispatchMessage. Id 3 handles a
 * disconnect: it logs it, traces it with code -103 and asks the worker to reconnect unless the
 * worker is closed. Any other id is treated as a connect error and reconnects only on a timeout.
 */
package com.fensara.live.biz.live.socket

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.utils.LogUtil
import io.socket.emitter.Emitter
import org.json.JSONObject

// eventId selects the socket event this listener handles (see SocketWorker's registrations)
class SocketEventListener(private val worker: SocketWorker, private val eventId: Int) : Emitter.Listener {

    override fun call(vararg args: Any) {
        when (eventId) {
            0 -> worker.dispatchMessage(args[0] as JSONObject)
            1 -> worker.dispatchMessage(args[0] as JSONObject)
            2 -> {
                LogUtil.getInstance().info("Live-SocketWorker", "liveMsgEvent $args")
                worker.dispatchMessage(args[0] as JSONObject)
            }
            3 -> {
                var s: String? = null
                if (args != null) {
                    LogUtil.getInstance().error(
                        "Live-SocketWorker",
                        "EVENT_DISCONNECT ${if (args == null || args.isEmpty()) null else args[0]}"
                    )
                }
                // The trace detail is the first argument when that argument is a String, and null
                // otherwise.
                LiveLogHelper.getInstance().logTrace(
                    TraceLogType.SocketDisconnectTotal,
                    LiveTraceLog.withCode(-103, (if (args == null || args.isEmpty()) null else args[0]) as? String ?: s)
                )
                if (!worker.closed) {
                    worker.reconnect()
                }
            }
            else -> {
                LogUtil.getInstance().error("Live-SocketWorker", "EVENT_CONNECT_TIMEOUT $args")
                // For example, a connect_error carrying Exception("timeout") calls reconnect; an
                // error with any other message is only logged.
                if (!worker.closed && (args.firstOrNull() as? Exception)?.message == "timeout") {
                    worker.reconnect()
                }
            }
        }
    }
}
