/*
 * Swallows every Throwable passed to it, with no logging and no rethrow.
 */
package com.fensara.live.biz.live.party

/**
 * Error handler for the chat pad layer.
 */
internal object ChatPadErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // intentionally empty
    }
}
