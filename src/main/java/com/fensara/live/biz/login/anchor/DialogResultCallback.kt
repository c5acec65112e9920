/*
 * Result callback that resumes the waiting coroutine with the boolean the dialog reports.
 */
package com.fensara.live.biz.login.anchor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal fun resultCallback(continuation: CancellableContinuation<Boolean?>): (Boolean) -> Unit = {
    continuation.resume(it)
}
