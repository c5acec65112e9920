/*
 * Emits a single false value into the given Boolean flow collector.
 */
package com.live.addition

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun startWithMicClosed(collector: FlowCollector<Boolean>) {
    collector.emit(false)
}
