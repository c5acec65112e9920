/*
 * Suspends while collecting levelListFlow, passing every response to LevelListCollector.
 */
package com.fensara.live.biz.live.rank.agency

internal suspend fun AgencyRankDelegate.observeLevelList() {
    rankVM.levelListFlow.collect(LevelListCollector(this))
}
