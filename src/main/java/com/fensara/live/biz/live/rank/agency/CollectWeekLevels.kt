/*
 * Suspends while each weekLevelFlow emission goes to a RankDataCollector bound to this delegate.
 */
package com.fensara.live.biz.live.rank.agency

internal suspend fun AgencyRankDelegate.collectWeekLevels() {
    rankVM.weekLevelFlow.collect(RankDataCollector(this))
}
