/*
 * Resumes the waiting coroutine with false on any free-gift error, so callers get a failure result
 * instead of an exception.
 */
package com.fensara.live.biz.live

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**送出免费礼物错误处理*/
class SendFreeGiftErrorResumer(private val continuation: CancellableContinuation<Boolean>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resume(false)
    }
}
