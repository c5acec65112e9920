/*
 * Discards every Throwable it receives, without logging or rethrowing it.
 */
package com.fensara.live.biz.live.party

/**
 * Error handler that ignores the error.
 */
object RoomEventErrorIgnore : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
