/*
 * Discards every Throwable it receives, without logging or rethrowing it.
 */
package com.fensara.live.biz.live.party

/**
 * Error handler that ignores the error.
 */
object PartyRoomFragmentRegisterEvent14 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
