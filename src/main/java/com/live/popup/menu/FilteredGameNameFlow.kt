/*
 * Wraps a name flow so that each collect call receives only non-empty names, filtered as they
 * arrive.
 */
package com.live.popup.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredGameNameFlow(private val gameNameFlow: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        gameNameFlow.collect(FilteredGameNameCollector(collector))
    }
}
