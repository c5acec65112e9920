/*
 * Suspends while collecting refreshFlow, passing every loading flag to LoadingStateCollector.
 */
package com.fensara.live.biz.live.rank.agency

internal suspend fun AgencyRankDelegate.observeLoading() {
    rankVM.refreshFlow.collect(LoadingStateCollector(this))
}
