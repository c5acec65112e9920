/*
 * Error handler that accepts a Throwable and discards it.
 */
package com.fensara.live.biz.live.party

object ScheduleTaskErrorIgnore12 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

    }
}
