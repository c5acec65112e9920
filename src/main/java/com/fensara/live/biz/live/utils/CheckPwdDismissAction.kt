/*
 * Settles a pending password prompt when its dialog is dismissed. An unfinished continuation
 * receives an empty string, and a dismiss trace is logged in every case.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CheckPwdDismissAction(
    private val continuation: CancellableContinuation<String>
) {

    fun invoke() {
        if (!continuation.isCompleted) {
            continuation.resume("")
        }
        LiveLogHelper.getInstance().logTrace(TraceLogType.PartyInputPwdDismiss, LiveTraceLog(0, "", 0L))
    }

}
