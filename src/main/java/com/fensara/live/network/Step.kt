/*
 * Tracks a step's outcome and duration on the elapsedRealtime clock; calling a mark method again
 * overwrites both the result and the elapsed time.
 */
package com.fensara.live.network

import android.os.SystemClock

// Times one step from creation; toString gives "<-1|0|1>.<elapsed ms>".
class Step {
    var result: Boolean? = null
    var elapsedMillis: Long = 0
    var startMillis = SystemClock.elapsedRealtime()

    fun markFailed() {
        result = false
        elapsedMillis = SystemClock.elapsedRealtime() - startMillis
    }

    fun isFinished(): Boolean {
        return result != null
    }

    fun markSucceeded() {
        result = true
        elapsedMillis = SystemClock.elapsedRealtime() - startMillis
    }

    override fun toString(): String {
        // An unfinished step prints "-1.0"; a success after 250 ms prints "1.250".
        return "${result.let { if (it == null) -1 else if (it) 1 else 0 }}.$elapsedMillis"
    }
}
