/*
 * Pager adapter for the rich-list rank periods on the base period adapter. Both fetch callbacks
 * clear its loading flag.
 */
package com.live.popup.rank.leaderboard

import android.view.ViewGroup
import com.fensara.live.databinding.AnchorItemRankRichPageBinding

class RankRichPeriodPagerAdapter : BaseRankPeriodPagerAdapter<AnchorItemRankRichPageBinding>() {
    /**
     * Cleared by the fetch callback on both success and failure.
     */
    var loading = false

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        throw NullPointerException()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        throw NullPointerException()
    }
}
