/*
 * Switches the rank period on a tab tap. A tap on the current period is ignored; otherwise it
 * saves the scroll position, sets the period, flags an initial load and requests the page.
 */
package com.fensara.live.biz.live.rank.opt

import com.fensara.live.biz.liv.rank.RankTabAdapter

class LiveRankOptItemClickListener(@JvmField val delegate: LiveRankOptDelegate) :
    RankTabAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        if (position == delegate.viewModel.rankPeriod) {
            return
        }
        delegate.saveScrollPosition()
        delegate.viewModel.rankPeriod = position
        delegate.viewModel.initialLoad = true
        delegate.viewModel.requestCurrentPage()
    }
}
