/*
 * Each call returns a separate MutableSharedFlow<Unit>, so callers never share an emitter; the
 * flow has no replay by default.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.flow.MutableSharedFlow

internal object LiveRenderEventFlowFactory : () -> MutableSharedFlow<Unit> {
    override operator fun invoke(): MutableSharedFlow<Unit> {
        return MutableSharedFlow()
    }
}
