/*
 * Emits a single false value into the given Boolean flow collector.
 */
package com.live.addition

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun initEvent212(it: FlowCollector<Boolean>) {
    it.emit(false)
}
