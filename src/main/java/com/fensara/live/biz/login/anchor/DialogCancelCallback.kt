/*
 * Cancel callback that resumes the waiting coroutine with null unless its continuation is already
 * cancelled.
 */
package com.fensara.live.biz.login.anchor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal fun cancelCallback(continuation: CancellableContinuation<Boolean?>): () -> Unit = {
    if (!continuation.isCancelled) continuation.resume(null)
}
