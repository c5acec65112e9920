/*
 * Sends named events to the Facebook app-events logger, each with a uid, a level and a formatted
 * local time. logEvent builds the parameter bundle, and log and postLog only forward to it.
 */
package com.fensara.live.utils.logger

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.fensara.live.App
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmStatic

object FacebookLog {

    /**
     * Created on first use; if App.instance is null at that point, the lazy value stays null for
     * good and every later event is dropped.
     */
    private val facebookLogger: AppEventsLogger? by lazy {
        App.instance?.let {
            AppEventsLogger.newLogger(it)
        }
    }

    @JvmStatic
    fun logEvent(facebookLogEvent: FacebookLogEvent, uid: String, level: String, timestamp: Long) {
        val params = Bundle().apply {
            putString("uid", uid)
            putString("level", level)
            val date = Date(timestamp)
            // Formats in the device's default time zone and locale; building a new
            // SimpleDateFormat on each call keeps the formatter from being shared across threads.
            putString("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date).toString())
        }
        facebookLogger?.logEvent(facebookLogEvent.eventName, params)
    }

    fun log(event: FacebookLogEvent, uid: String, level: String, timestamp: Long) = logEvent(event, uid, level, timestamp)
    fun postLog(event: FacebookLogEvent, uid: String, level: String, timestamp: Long) = logEvent(event, uid, level, timestamp)
}
