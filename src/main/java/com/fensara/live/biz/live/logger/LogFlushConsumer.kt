/*
 * Rx Consumer that reports a flushed log batch. It logs the batch size, the first event's subtype
 * and log type, and the response. It then runs each event's success callback and logs that event's
 * subtype, log type and sec_id. With type 0 the entries are cast to LiveLogServer.LogEvent and
 * logged under tag LiveLogServer. Any other type casts them to LogServer.LogEvent and uses tag
 * LogServer.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.FLog
import com.fensara.live.utils.logger.LogServer
import io.reactivex.functions.Consumer

class LogFlushConsumer(val logQueue: ArrayList<*>, val type: Int) : Consumer<Any> {

    override fun accept(t: Any?) {
        // Reading logQueue[0] throws on an empty queue, before any callback runs.
        when (type) {
            0 -> FLog.info(
                "LiveLogServer", "flush log[${logQueue.size}] success, first -> " +
                        "${(logQueue[0] as LiveLogServer.LogEvent).subtype}:${(logQueue[0] as LiveLogServer.LogEvent).log_type}, " +
                        "response ->  " + "$t"
            )
            else -> FLog.info(
                "LogServer", "flush log[${logQueue.size}] success, first -> " +
                        "${(logQueue[0] as LogServer.LogEvent).subtype}:${(logQueue[0] as LogServer.LogEvent).log_type}, " +
                        "response ->  " + "$t"
            )
        }
        // Each event's callback runs before its log line, so a callback that throws stops the rest
        // of the batch.
        when (type) {
            0 -> {
                logQueue.forEach {
                    (it as LiveLogServer.LogEvent).callback?.onSuccess()
                    FLog.info(
                        "LiveLogServer",
                        "send log ${(it as LiveLogServer.LogEvent).subtype}:${(it as LiveLogServer.LogEvent).log_type}:${(it as LiveLogServer.LogEvent).sec_id} success"
                    )
                }
            }
            else -> {
                logQueue.forEach {
                    (it as LogServer.LogEvent).callback?.onSuccess()
                    FLog.info(
                        "LogServer",
                        "send log ${(it as LogServer.LogEvent).subtype}:${(it as LogServer.LogEvent).log_type}:${(it as LogServer.LogEvent).sec_id} success"
                    )
                }
            }
        }
    }
}
