/*
 * Error handler that reads the Throwable's message and returns, so nothing propagates.
 */
package com.fensara.live.biz.live.party

internal object ScheduleTaskLogError : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.message
    }
}
