/*
 * Error handler that swallows any Throwable passed to it.
 */
package com.fensara.live.biz.live.party

object ScheduleTaskErrorIgnore2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

    }
}
