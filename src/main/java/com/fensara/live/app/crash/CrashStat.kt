/*
 * Logs a crash event to the log server with the crash time kept in preferences. Callers share one
 * instance through the holder object, which the JVM initialises once, on first use.
 */
package com.fensara.live.app.crash

import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.utils.logger.CrashEventLog
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.utils.logger.LogType

class CrashStat {

    private var crashReported = false

    fun reportCrash() {
        // Only the first call on the instance writes an event; every later call returns at once.
        if (!crashReported) {
            crashReported = true
            val crashTime = SharedPreferenceUtil.getString(App.app, "SUGAR_Setting", "crash_time", "")
            val log = CrashEventLog("fg", crashTime)
            log.crash_biz = ""
            log.crash_page = ""
            LogServer.instance.write(LogType.CrashEvent, log)
        }
    }

    companion object {
        val instance: CrashStat = SingletonHolder.crashStat
    }

    private object SingletonHolder {
        val crashStat = CrashStat()
    }

}
