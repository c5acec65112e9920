/*
 * Error handler that reads the Throwable's message and returns, so nothing propagates.
 */
package com.fensara.live.biz.live.party

internal object ScheduleTaskLogError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.message
    }
}
