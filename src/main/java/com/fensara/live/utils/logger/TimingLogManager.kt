/*
 * Times named operations from a start call, which returns an integer id, to an end call that sends
 * a TimingLog to LogServer. Open timings sit in the shared instance's map, keyed by id. Events
 * from foregroundRelay pause and resume all open timings, so each log holds the wall time since
 * start plus the time counted while enabledState is 1.
 */
package com.fensara.live.utils.logger

import com.fensara.live.app.EventCenter

class TimingLogManager {
    companion object {
        val instance = TimingLogManager()

        /**
         * Stores the wrapper under the current id, returns that id and then increments the
         * counter, so ids run 0, 1, 2 in call order.
         */
        fun startTiming(
            logName: String,
            ext: String? = null,
            ext2: String? = null,
            ext3: String? = null
        ): Int {
            val timingLogWrap = TimingLogWrap(logName, System.currentTimeMillis(), ext, ext2, ext3)
            instance.processingLogs[instance.nextLogId] = timingLogWrap
            return instance.nextLogId++
        }

        fun endTimingQuick(timingId: Int, ext: String?) = endTiming(timingId, ext)

        fun endTiming(timingId: Int, ext: String? = null, ext2: String? = null,
                      ext3: String? = null){
            // An id never issued or already ended finds nothing, so the call does nothing; a null
            // extra keeps the value given at start.
            val timingLogWrap: TimingLogWrap? = instance.processingLogs[timingId]
            timingLogWrap?.let { it1 ->
                it1.ext1 = ext ?: it1.ext1
                it1.ext2 = ext2 ?: it1.ext2
                it1.ext3 = ext3 ?: it1.ext3
                // When disabled, the last pause has already added time up to that point, so only
                // the enabled state adds the open segment. For example, start at 0, pause at 3000,
                // resume at 10000 and end at 12000 give during 5000 and timing 12000.
                if (instance.enabledState == 1) timingLogWrap!!.accumulatedDuration +=
                    System.currentTimeMillis() - timingLogWrap!!.segmentStart
                LogServer.instance.log(
                    LogType.Timing,
                    TimingLog(
                        name = timingLogWrap!!.logName,
                        ext = timingLogWrap!!.ext1,
                        ext2 = timingLogWrap!!.ext2,
                        ext3 = timingLogWrap!!.ext3,
                        timing = System.currentTimeMillis() - timingLogWrap!!.createTime,
                        during = timingLogWrap!!.accumulatedDuration,
                    )
                )

                // Removing after logging makes any later end call with this id a no-op.
                instance.processingLogs.remove(timingId)
            }
        }
    }

    class TimingLogWrap(
        var logName: String,
        var segmentStart: Long,
        var ext1: String? = null,
        var ext2: String? = null,
        var ext3: String? = null,
    ) {
        var createTime = System.currentTimeMillis()
        var accumulatedDuration: Long = 0
    }

    val processingLogs = HashMap<Int, TimingLogWrap>()

    var nextLogId = 0

    /**
     * 1 开启
     * 0 关闭
     */
    var enabledState = 1

    init {
        EventCenter.foregroundRelay.subscribe {
            if (it && enabledState != 1) {
                enabledState = 1
                for (logWrap in processingLogs.values) {
                    logWrap.segmentStart = System.currentTimeMillis()
                }
            } else if (!it) {
                enabledState = 0
                for (logWrap in processingLogs.values) {
                    logWrap.accumulatedDuration +=
                        System.currentTimeMillis() - logWrap.segmentStart
                    logWrap.segmentStart = System.currentTimeMillis()
                }
            }
        }
    }
}
