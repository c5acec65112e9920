/*
 * In-app logger that keeps recent log lines in memory for a debug popup. debug, info, error and
 * their short aliases pass through buildLogItem to format a LogItem with a timestamp, tag and
 * message. They then hand that item to addLog, which appends it on the main thread. If popupView
 * is set, addLog also scrolls the popup's LoggerRecyclerView to its end and refreshes it. A single
 * shared instance lives in Holder, and every companion accessor returns it; w logs at info level.
 */
package com.fensara.live.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import com.mingu.live.R
import com.fensara.live.widget.LoggerRecyclerView
import java.util.Calendar

class LogUtil {
    
    companion object {
        @JvmStatic
        fun getInstance(): LogUtil {
            return Holder.instance
        }

        /**
         * The property getter would compile to getInstance() and clash with the function of that
         * name, so JvmName renames it on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: LogUtil get() = getInstance()

        fun instance(): LogUtil = getInstance()

        fun getLogger(): LogUtil = getInstance()

        fun logger(): LogUtil = getInstance()

        fun log(): LogUtil = getInstance()

        fun d(tag: String, msg: String?) = getInstance().debug(tag, msg)

        fun e(tag: String, msg: String?) = getInstance().error(tag, msg)
        
    }
    
    object Holder {
        /**
         * This is a var, so assigning a new LogUtil here changes what every accessor returns from
         * then on.
         */
        var instance: LogUtil = LogUtil()
    }
    
    /**
     * Changed only inside tasks posted to the main looper. LogUtilItemSelected5 reads this list to
     * build its filtered views.
     */
    val logItems = ArrayList<LoggerRecyclerView.LogItem>()
    val maxLogSize = 300
    val tags: ArrayList<String> = ArrayList()
    /**
     * Holds the log popup while it is shown. LogUtilDismiss6 clears it on dismiss, and from then
     * on addLog skips the view refresh.
     */
    var popupView: View? = null
    
    /**
     * 加日志
     */
    fun addLog(logItem: LoggerRecyclerView.LogItem) {
        try {
            // The item is removed before the add only when size exceeds 300, so the list holds at
            // most 301 items.
            // The list is only changed on the main thread, where the popup adapter reads it.
            Handler(Looper.getMainLooper()).post {
                if (logItems.size > maxLogSize)
                    logItems.removeAt(0)
                logItems.add(logItem)
            }
            
            // The view lookup runs on the calling thread. Both tasks go to the main looper in
            // posting order, so the refresh runs after the append.
            popupView?.let {
                val content = it.findViewById<LoggerRecyclerView>(R.id.recyclerview)
                content?.run {
                    Handler(Looper.getMainLooper()).post {
                        adapter.run {
                            val recyclerView = content
                            recyclerView.scrollToPosition(recyclerView.logItems.size - 1)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 快速构建log
     *
     * @param tag   过滤标签
     * @param level 级别
     * @param msg   消息
     */
    fun buildLogItem(
        level: LoggerRecyclerView.LogLevel,
        tag: String,
        msg: String?
    ): LoggerRecyclerView.LogItem {
        // Each distinct tag is recorded once, in first-seen order, and nothing shown here removes
        // tags.
        if (!tags.contains(tag)) tags.add(tag)
        val stringBuffer = StringBuffer()
        val calendar = Calendar.getInstance()
        // MONTH is zero-based, hence the +1, and no field is zero-padded. For 9:05:07 on 3 March,
        // tag "Socket" and message "hi", the result is "3-3 9:5:7：Socket-----hi", using the
        // full-width colon. A null msg appends as "null".
        stringBuffer.append(
            StringBuffer()
                .append(calendar[Calendar.MONTH] + 1).append("-")
                .append(calendar[Calendar.DAY_OF_MONTH]).append(" ")
                .append(calendar[Calendar.HOUR_OF_DAY]).append(":")
                .append(calendar[Calendar.MINUTE]).append(":")
                .append(calendar[Calendar.SECOND])
                .append("："
                ).toString()
        ).append(tag).append("-----").append(msg)
        
        return LoggerRecyclerView.LogItem(level, stringBuffer.toString())
    }
    
    fun info(tag: String, msg: String?) {
        addLog(buildLogItem(LoggerRecyclerView.LogLevel.INFO, tag, msg))
    }
    
    fun debug(tag: String, msg: String?) {
        addLog(buildLogItem(LoggerRecyclerView.LogLevel.DEBUG, tag, msg))
    }
    
    fun error(tag: String, msg: String?) {
        addLog(buildLogItem(LoggerRecyclerView.LogLevel.ERROR, tag, msg))
    }

    fun d(tag: String, msg: String?) = debug(tag, msg)

    fun log(tag: String, msg: String?) = debug(tag, msg)

    fun i(tag: String, msg: String?) = info(tag, msg)

    fun w(tag: String, msg: String?) = info(tag, msg)

    fun e(tag: String, msg: String?) = error(tag, msg)
}
