/*
 * Watches the rank page map, takes the entry of the current week and level and calls updateRankList only
 * when that entry differs from the previous one, so equal emissions are skipped.
 */
package com.fensara.live.biz.live.rank.agency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AgencyRankDelegateInitObserver4(
  private val delegate: AgencyRankDelegate,
) {
  suspend fun AgencyRankDelegate.invoke(scope: CoroutineScope) {
    rankVM.rankPageFlow.map {
      it[rankVM.levelCacheKey(mTabsRecord.thisWeek, mTabsRecord.agencyLevel)]
    }.distinctUntilChanged().collect { rankPageData ->
      rankPageData?.let { updateRankList(it, scope) }
    }
  }
}
