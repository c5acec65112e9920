/*
 * Picks the current week and level's entry from each emitted map and passes a new RankPageData
 * with the same fields downstream. It passes null when the key is absent.
 */
package com.fensara.live.biz.live.rank.agency

import kotlinx.coroutines.flow.FlowCollector

internal class RankPageMapCollector(
    private val collector: FlowCollector<AgencyRankVM.RankPageData?>,
    private val delegate: AgencyRankDelegate
) : FlowCollector<Map<String, AgencyRankVM.RankPageData>> {

    override suspend fun emit(map: Map<String, AgencyRankVM.RankPageData>) = with(delegate) {
        collector.emit(
            map[rankVM.levelCacheKey(mTabsRecord.thisWeek, mTabsRecord.agencyLevel)]?.let {
                AgencyRankVM.RankPageData(it.data, it.page, it.scrollOffset, it.scrollIndex, it.hasMore, it.lastResponse, it.firstResponse)
            }
        )
    }

}
