/*
 * Emits the child count of each value it receives; each value must be a non-null ViewGroup, or the
 * cast throws.
 */
package com.fensara.live.biz.live.party

import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector

internal class ChildCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as ViewGroup).childCount)
    }
}
