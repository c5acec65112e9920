/*
 * Cancel callback that resumes the waiting continuation with null, but only while isActive on it
 * returns true.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TriggerMicroCancelAction(
    private val continuation: CancellableContinuation<Int?>
) : () -> Unit {

    override fun invoke() {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
