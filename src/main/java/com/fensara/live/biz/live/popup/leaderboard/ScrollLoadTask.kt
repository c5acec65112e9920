/*
 * Runnable that requests the next page of a rank list once the list has scrolled to its last item.
 * Kind 0 treats the adapters as RankListAdapter and RankPeriodPagerAdapter, using pageCounts. Any
 * other kind treats them as the rich variants, using pageNumbers. A cast throws ClassCastException
 * if kind and adapter types disagree. Both branches read the category for position, bump its
 * stored page number, fetch that page and mark the adapter LOADING. The next run then skips
 * fetching until the adapter leaves LOADING, and a status of END stops paging for good.
 */
package com.fensara.live.biz.live.popup.leaderboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter.LoadMoreStatus
import com.fensara.live.biz.live.rank.rich.RankRichListAdapter
import com.fensara.live.biz.live.rank.rich.RankRichPeriodPagerAdapter

class ScrollLoadTask(
    private val manager: LinearLayoutManager,
    private val adapter: RecyclerView.Adapter<*>,
    private val pagerAdapter: PagerAdapter,
    private val position: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val recyclerAdapter = adapter as RankListAdapter
                val pager = pagerAdapter as RankPeriodPagerAdapter
                // Example: with 20 items and the last visible position 19, 19 >= 19 triggers a
                // load. With no items, the threshold is -1, and NO_POSITION (-1) from an empty
                // list also passes.
                if (manager.findLastVisibleItemPosition() >= recyclerAdapter.getItemCount() - 1) {
                    if (recyclerAdapter.getLoadMoreStatus() !== LoadMoreStatus.END && recyclerAdapter.getLoadMoreStatus() !== LoadMoreStatus.LOADING) {
                        // The page is incremented before fetching. A stored 1 becomes 2, and
                        // fetchData(position, 2) is called. If the category has no stored entry,
                        // !! throws NullPointerException.
                        pager.pageCounts.put(
                            pager.categoryList.get(position), pager.pageCounts
                                .get(pager.categoryList.get(position))!! + 1
                        )
                        pager.fetchData(
                            position, pager.pageCounts.get(
                                pager.categoryList
                                    .get(position)
                            )!!
                        )
                        // LOADING is set right after the fetch is started, so repeated scroll
                        // callbacks cannot request the same page twice.
                        recyclerAdapter.setLoadMoreStatus(LoadMoreStatus.LOADING)
                    }
                }
            }
            else -> {
                val recyclerAdapter = adapter as RankRichListAdapter
                val pager = pagerAdapter as RankRichPeriodPagerAdapter
                // Same end-of-list test as the kind 0 branch, applied to the rich adapter.
                if (manager.findLastVisibleItemPosition() >= recyclerAdapter.getItemCount() - 1) {
                    if (recyclerAdapter.getLoadMoreStatus() !== LoadMoreStatus.END && recyclerAdapter.getLoadMoreStatus() !== LoadMoreStatus.LOADING) {
                        // Same increment-then-fetch order as above, but on pageNumbers; a missing
                        // entry for the category also throws here.
                        pager.pageNumbers.put(
                            pager.categoryList.get(position), pager.pageNumbers
                                .get(pager.categoryList.get(position))!! + 1
                        )
                        pager.fetchData(
                            position,
                            pager.pageNumbers
                                .get(pager.categoryList.get(position))!!
                        )
                        // Blocks further fetches for this list until the adapter's status changes
                        // from LOADING.
                        recyclerAdapter.setLoadMoreStatus(LoadMoreStatus.LOADING)
                    }
                }
            }
        }
    }

}
