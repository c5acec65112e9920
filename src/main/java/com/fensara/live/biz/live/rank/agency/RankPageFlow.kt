/*
 * Adapts the map flow into a flow of page data for the current tab. Each collect call starts its
 * own upstream collection, wrapped in a RankPageMapCollector.
 */
package com.fensara.live.biz.live.rank.agency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RankPageFlow(
    private val flow: Flow<Map<String, AgencyRankVM.RankPageData>>,
    private val delegate: AgencyRankDelegate
) : Flow<AgencyRankVM.RankPageData?> {

    override suspend fun collect(collector: FlowCollector<AgencyRankVM.RankPageData?>) {
        flow.collect(RankPageMapCollector(collector, delegate))
    }

}
