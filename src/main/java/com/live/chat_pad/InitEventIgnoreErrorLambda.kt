/*
 * An error handler that swallows every Throwable without logging or rethrowing it.
 */
package com.live.chat_pad

object InitEventIgnoreErrorLambda : (Throwable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        // errors are deliberately ignored
    }
}
