/*
 * Passes each emitted string on to the wrapped collector and drops empty strings, so blank names
 * never reach downstream.
 */
package com.live.popup.menu

import kotlinx.coroutines.flow.FlowCollector

class FilteredGameNameCollector(private val collector: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
