/*
 * A callable that takes one rank entry and holds a reference to the rich-list pager adapter.
 */
package com.live.popup.rank.leaderboard

import com.fensara.live.biz.live.LiveContributeRankData

internal class RankRichPeriodPagerAdapterRankItemAction(private val adapter: RankRichPeriodPagerAdapter) : (LiveContributeRankData) -> Unit {
    override fun invoke(data: LiveContributeRankData) {
    }
}
