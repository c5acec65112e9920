/*
 * Handles each level-list response. It keeps only levels whose show is exactly true, so null and
 * false are dropped, sorts them by ascending rank and passes them to levelTabAdapter.setList. Null is
 * passed when data or levelList is null.
 */
package com.fensara.live.biz.live.rank.agency

import androidx.core.view.isVisible
import com.fensara.live.biz.live.AgencyLevelResp
import com.fensara.live.network.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LevelListCollector(private val delegate: AgencyRankDelegate) :
    FlowCollector<BaseResponse<AgencyLevelResp>> {
    override suspend fun emit(value: BaseResponse<AgencyLevelResp>) {
        delegate.levelTabAdapter.setList(value.data?.levelList?.filter { it.show == true }
            ?.sortedBy { it.rank })
        // emptyView is visible only while the adapter holds at least one item.
        delegate.tabLevelRecycler?.isVisible = delegate.levelTabAdapter.itemCount != 0

    }
}
