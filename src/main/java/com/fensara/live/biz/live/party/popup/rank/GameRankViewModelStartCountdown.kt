/*
 * Every second, writes the time left until the next UTC midnight into countdown as HH:MM:SS,
 * looping until its coroutine is cancelled.
 */
package com.fensara.live.biz.live.party.popup.rank

import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.TimeZone

/** 倒计时（基于 UTC 00:00 重置） */
suspend fun GameRankViewModel.startCountdown() {
    while (true) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        fun pad(v: Int) = if (v < 10) "0$v" else "$v"
        // For example, at 22:30:15 UTC this shows 01:29:45.
        val rem = 86400 - (calendar.get(Calendar.HOUR_OF_DAY) * 3600 +
            calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND))
        val h  = rem / 3600
        val m  = rem / 60 % 60
        val s  = rem % 60
        countdown.value = "${pad(h)}:${pad(m)}:${pad(s)}"
        delay(1000)
    }
}
