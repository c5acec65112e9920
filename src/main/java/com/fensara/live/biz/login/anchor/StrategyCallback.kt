/*
 * Bridges a StrategyManager listener to a suspended coroutine. Each outcome is logged first, then
 * the coroutine resumes with true or false.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.strategy.StrategyManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class StrategyCallback(
    private val continuation: CancellableContinuation<Boolean>
) : StrategyManager.Listener {
    override fun onSuccess() {
        LiveLogHelper.getInstance().logStrategyResult(true)
        // Skips resuming if the coroutine already completed, so a repeated callback does nothing.
        if (continuation.isCompleted) return
        continuation.resume(true)
    }

    override fun onFailure() {
        LiveLogHelper.getInstance().logStrategyResult(false)
        if (continuation.isCompleted) return
        continuation.resume(false)
    }
}
