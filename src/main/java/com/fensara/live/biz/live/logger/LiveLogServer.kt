/*
 * Collects analytics events in memory and uploads them in batches. addLog samples each event
 * against a dynamically configured rate and wraps the payload in a LogEvent stamped with device,
 * user, app and session fields. It then either appends the event to logQueue or puts it at the
 * head and schedules a delayed task on the main thread. flush takes up to 20 events from the head,
 * refreshes their user and channel ids, serializes them to JSON and posts them; on error it
 * appends them back to the queue. logQueue is shared by addLog, flush and flush's error handler,
 * which observes on the main thread.
 */
package com.fensara.live.biz.live.logger

import android.os.Build
import androidx.compose.material.ripple.TagDispatchRunnable
import com.google.gson.annotations.Expose
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.app.AppConfig
import com.fensara.live.app.AppRuntime
import com.fensara.live.app.VersionManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.utils.AFUtil
import com.fensara.live.utils.DigestTools
import com.fensara.live.utils.LanguageUtil
import com.uc.common.util.device.DeviceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Collections
import java.util.concurrent.TimeUnit

class LiveLogServer : LogServerProxy {
    /**
     * Pending events. Direct events are inserted at index 0 and queued ones at the end, so the
     * head holds the newest direct events.
     */
    @JvmField
    var logQueue = ArrayList<LogEvent>()
    /**
     * Set when the delayed task is scheduled; while it stays true, further direct events only join
     * the queue.
     */
    @JvmField
    var flushScheduled = false
    /**
     * With 25 events queued, the first 20 are sent and 5 remain; with 7, all 7 are sent and the
     * queue is emptied.
     */
    fun flush() {
        val flushLogs = ArrayList<LogEvent>()
        // Returning here also keeps flushLogs[0] below from failing on an empty batch.
        if (logQueue.size == 0) {
            FLog.d("LiveLogServer", "flush empty log queue")
            return
        }
        // send at most 20 logs per flush
        if (logQueue.size > 20) {
            val subList = logQueue.subList(0, 20)
            try {
                for (logEvent in subList) {
                    // The ids are stamped again because the values captured at construction may
                    // predate a login or a change of chnId.
                    logEvent.user_id = AccountModel.getUserId()
                    logEvent.chn_id = chnId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The events are copied before removal, because subList is a view backed by logQueue.
            flushLogs.addAll(subList)
            try {
                logQueue.removeAll(subList)
            } catch (e: Exception) {
                e.cause.toString()
            }
        } else {
            try {
                for (logEvent in logQueue) {
                    logEvent.user_id = AccountModel.getUserId()
                    logEvent.chn_id = chnId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            flushLogs.addAll(logQueue)
            logQueue.clear()
        }
        FLog.d("LiveLogServer", "flush log[" + flushLogs.size + "], first -> " + flushLogs[0].subtype + ":" + flushLogs[0].log_type)
        // The head holds the newest direct events, so reversing sends direct events in the order
        // they were added.
        Collections.reverse(flushLogs)
        val body = GsonHolder.gson.toJson(flushLogs)
        RetrofitManager
            .getRetrofit("https://collector.sampleapp.example")
            .create(
                LogServerApi::class.java
            )
            .uploadLiveChatLog(body.toRequestBody(null))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogFlushConsumer(flushLogs, 0),
                { throwable: Throwable ->
                    // put the failed logs back into the queue
                    Collections.reverse(flushLogs)
                    // The batch is reversed back to regain its queue order, but it is appended at
                    // the tail, behind anything added in the meantime.
                    logQueue.addAll(flushLogs)
                    FLog.d("LiveLogServer",
                        "flush log failed, add logs[" + flushLogs.size + "] to failure queue (now["
                                + logQueue.size + "]), " + throwable.localizedMessage
                    )
                },
                Functions.EMPTY_ACTION
            )
    }

    fun addLog(log_type: String?, subtype: String?, behavior: String?, isQueue: Boolean, data: Any?, callback: LogEventCallback?, event_type: String?, event_name: String?) {
        // Any exception, including the NullPointerException from a null log_type, subtype or
        // behavior at the !! below, is caught at the end, and the event is dropped.
        try {
            // sample by the dynamically configured rate
            var key = "simple-" + log_type + "-" + subtype
            val rate = DynamicConfigManager.getInstance().getFloat(key)
            if (Math.random() > rate) {
                return
            }
            if (!VersionManager.getInstance().shouldReport()) {
                return
            }
            val event = LogEvent(log_type!!, subtype!!, behavior!!)
            // These override only with non-empty values; otherwise the constructor's defaults
            // (event_name = log_type, event_type = subtype) remain.
            if (event_type != null && event_type.isNotEmpty()) {
                event.event_type = event_type
            }
            if (event_name != null && event_name.isNotEmpty()) {
                event.event_name = event_name
            }
            // A list payload is used as is, null becomes an empty list, and anything else becomes
            // a one-element list, while ext_data keeps the raw value.
            if (data is List<*>) {
                event.data = data
            } else {
                event.data = if (data == null) emptyList<Any>() else listOf(data)
            }
            event.ext_data = data
            event.callback = callback
            if (isQueue) {
                FLog.d("LiveLogServer", "queue log " + event.subtype + ":" + event.log_type + ", body " + GsonHolder.gson.toJson(event))
                logQueue.add(event)
            } else {
                FLog.d("LiveLogServer", "directly log " + event.subtype + ":" + event.log_type + ", log body " + GsonHolder.gson.toJson(event))
                // Direct events go to the head, so the next flush, which takes from the head,
                // picks them up first.
                logQueue.add(0, event)
                // Only a direct event that finds the flag false schedules the delayed main-thread
                // task, two seconds out.
                if (!flushScheduled) {
                    flushScheduled = true
                    AndroidSchedulers.mainThread().scheduleDirect(TagDispatchRunnable(this, 28), 2, TimeUnit.SECONDS)
                } else {
                    FLog.d("LiveLogServer", "skip flush log by " + event.subtype)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Serialized form of one event; each default below is read when the object is built.
     */
    @KeepNotProguard
    class LogEvent(
        log_type: String,
        subtype: String,
        behavior: String = "event"
    ) {
        @Expose
        var callback: LogEventCallback? = null

        val behavior: String = behavior
        var android_id = DeviceUtil.getAndroidId()

        var user_id: String? = AccountModel.getUserId()

        var pkg = "com.sampleapp.android"

        var chn_id: String = chnId

        var ver = appVersion

        var platform = "Android"

        var platform_ver = Build.VERSION.SDK_INT

        var model = Build.MODEL

        var p_ver = protocolVersion

        /**
         * This value is the same for every event in the process, because sessionId is computed
         * once in the companion.
         */
        var lan_id = sessionId
        val sec_id: Int
        var tm = System.currentTimeMillis()
        var utm_source = AFUtil.utmSourceRaw
        var country: String? = AccountModel.getCountry()
        var sys_lan = LanguageUtil.getSystemLanguage()
        var is_in_bg = AppRuntime.initialized
        var is_anchor = AppConfig.isSpecialUser()
        var client_type = "common"
        var bizver: String? = VersionManager.getInstance().getVersionName()

        var data: Any? = null
        var log_type: String = log_type

        var subtype: String = subtype
        var event_type: String? = null
        var event_name: String? = null
        var ext_data: Any? = null

        init {
            this.event_name = this.log_type
            this.event_type = this.subtype
            // sec_id numbers events in creation order from the shared companion counter.
            sec_id = secIdCounter++
        }
    }

    /**
     * Maps the LiveLogType's fields for name, type, behavior and queue flag onto addLog, so the
     * type decides between queued and direct.
     */
    fun log(liveLogType: LiveLogType, data: Any) {
        logInternal(this, liveLogType.eventName, liveLogType.enentType, liveLogType.behavior, liveLogType.isQueue, data)
    }

    fun logRecord(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)
    fun record(liveLogType: LiveLogType, data: Any) = log(liveLogType, data)

    fun logEvent(logType: String?, subtype: String?, data: Any) {
        // This always takes the direct path with behavior "event", so each call also reaches the
        // flush scheduling in addLog.
        logInternal(this, logType, subtype, "event", false, data)
    }

    @KeepNotProguard
    class LogStat(var log_type: String, var sec_id: Int)

    fun logLiveH5(liveH5Log: LiveH5Log) {
        /**
         * Both fields must be non-null. The H5 event name becomes the log type and its event type
         * the subtype.
         */
        if (liveH5Log.event_type != null && liveH5Log.event_name != null) {
            logInternal(this, liveH5Log.event_name, liveH5Log.event_type, "event", false, liveH5Log.extraData)
        }
    }

    fun logTrace(type: TraceLogType, traceLog: LiveTraceLog?) {
        // Passes the trace type's own event type and name, which replace the defaults set in
        // LogEvent's init when they are non-empty.
        addLog(type.log_type, type.subtype, "event", false, traceLog, null, type.event_type, type.event_name)
    }

    companion object {
        @JvmField
        var secIdCounter = 0
        @JvmField
        var chnId = ""
        @JvmField
        var appVersion = "1.1.2"
        @JvmField
        var protocolVersion = "1.1"
        /**
         * Computed once when the companion is first used: the MD5 of the current time in
         * milliseconds followed by the Android id.
         */
        @JvmField
        var sessionId = DigestTools.stringMd5(System.currentTimeMillis().toString() + DeviceUtil.getAndroidId())
        /**
         * Each shown call passes this server; the callback, event type and event name are left
         * null.
         */
        private fun logInternal(logServer: LiveLogServer?, log_type: String?, subtype: String?, behavior: String?, isQueue: Boolean, data: Any?) {
            logServer!!.addLog(log_type, subtype, behavior, isQueue, data, null, null, null)
        }

        @JvmField
        val instance = LiveLogServer()

        /**
         * Returns the same value as sessionId under another name.
         */
        val launchId: String
            get() = sessionId
    }
}
