/*
 * Error handler for scheduled tasks that takes any Throwable and does not rethrow it.
 */
package com.fensara.live.biz.live.party

internal object ScheduleTaskIgnoreError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
