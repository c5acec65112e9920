/*
 * Turns a flow of week-keyed maps into a flow of this week's rank response. The key is read from
 * delegate.mTabsRecord.thisWeek on every emission. Null is emitted when the entry, its response or
 * its data is absent.
 */
package com.fensara.live.biz.live.rank.agency

import com.fensara.live.biz.live.AgencyRankDataResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RankDataFlow(
    private val flow: Flow<Map<Boolean, AgencyRankVM.WeekData?>>,
    private val delegate: AgencyRankDelegate,
) : Flow<AgencyRankDataResp?> {
    override suspend fun collect(collector: FlowCollector<AgencyRankDataResp?>) {
        flow.collect {
            val rankData = it[delegate.mTabsRecord.thisWeek]?.response?.data
            collector.emit(rankData)
        }
    }
}
