/*
 * Turns a Boolean callback into a continuation resume: cancel true gives success(false), and false
 * gives success(true).
 */
package com.fensara.live.biz.live.utils

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PartyRoomCallback(val continuation: CancellableContinuation<Result<Boolean>>) : (Boolean) -> Unit {
    override fun invoke(cancel: Boolean) {
        continuation.resume(Result.success(!cancel))
    }
}
