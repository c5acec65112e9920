/*
 * Each call creates a separate MutableSharedFlow<Unit>, which by default has no replay and no
 * extra buffer.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.flow.MutableSharedFlow

internal object ExitEventFlowFactory : () -> MutableSharedFlow<Unit> {
    override operator fun invoke(): MutableSharedFlow<Unit> {
        return MutableSharedFlow()
    }
}
