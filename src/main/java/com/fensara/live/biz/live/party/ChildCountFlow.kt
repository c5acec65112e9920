/*
 * Maps each upstream value to a child count; every collect starts a fresh upstream collection.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChildCountFlow(private val upstream: Flow<*>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ChildCountCollector(collector))
    }
}
