/*
 * Adapts a (Boolean) -> Unit live-strategy callback to a suspended coroutine: it logs the flag,
 * then resumes the continuation with it while the continuation is still active.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.logger.LiveLogHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class LiveStrategyCallback(private val continuation: CancellableContinuation<Boolean>) :
    (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        LiveLogHelper.getInstance().logFetchLiveStrategy(enabled)
        if (!continuation.isActive) {
            return
        }

        continuation.resume(enabled)
    }
}
