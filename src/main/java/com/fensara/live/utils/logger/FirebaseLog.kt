/*
 * Sends named events to Firebase Analytics with a uid, a level and a formatted local time. Callers
 * either pass these values to the four-argument logEvent, or use logEventForCurrentUser and its
 * aliases, which read them from AccountModel and the current clock.
 */
package com.fensara.live.utils.logger

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmStatic

object FirebaseLog {

    /**
     * Resolved on first use; App.instance must be non-null by then, or the !! throws.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(App.instance!!)
    }

    @JvmStatic
    fun logEvent(firebaseLogEvent: FirebaseLogEvent, uid: String, level: String, timestamp: Long) {
        val params = Bundle().apply {
            putString("uid", uid)
            putString("level", level)
            val date = Date(timestamp)
            putString("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date).toString())
        }
        firebaseAnalytics.logEvent(firebaseLogEvent.eventName, params)
    }

    fun logEventForCurrentUser(event: FirebaseLogEvent) {
        // A missing uid is sent as an empty string, and the timestamp is the current wall-clock
        // time.
        logEvent(event, AccountModel.currentUid() ?: "", AccountModel.currentLevel(), Date().time)
    }

    /**
     * This one-argument overload sits beside the four-argument logEvent; it and the three aliases
     * after it all log for the current user.
     */
    fun logEvent(event: FirebaseLogEvent) = logEventForCurrentUser(event)
    fun log(event: FirebaseLogEvent) = logEventForCurrentUser(event)
    fun postLog(event: FirebaseLogEvent) = logEventForCurrentUser(event)
    fun logFirebaseEventForCurrentUser(event: FirebaseLogEvent) = logEventForCurrentUser(event)
}
