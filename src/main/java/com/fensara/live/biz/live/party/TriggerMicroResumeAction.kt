/*
 * Resumes the suspended coroutine with the integer result passed to this callback.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

//麦克风操作结果回调
internal class TriggerMicroResumeAction(
    private val continuation: CancellableContinuation<Int?>
) : (Int) -> Unit {

    override fun invoke(msg: Int) {
        continuation.resume(msg)
    }
}
