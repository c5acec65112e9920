/*
 * Triggers next-page loading for the rank list. When scrolling stops, it waits 500 ms on the main
 * thread and then fetches the next page. It fetches only if the list is non-empty, the last row is
 * visible, and paging is neither finished nor already running.
 */
package com.fensara.live.biz.live.rank.agency

import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AgencyRankDelegateInitRankRV1(
  private val delegate: AgencyRankDelegate,
) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)

    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // checkLoadMore reads the layout manager and changes adapter state, so it is scheduled on
      // the main thread.
      AndroidSchedulers.mainThread().scheduleDirect({
        checkLoadMore()
      }, 500, TimeUnit.MILLISECONDS)
    }
  }

  fun checkLoadMore() {
    val lastVisiblePosition = delegate.rankLayoutManager.findLastVisibleItemPosition()
    delegate.rankAdapter.run {
      // Load more only once the last item is visible
      if (items.isEmpty() || lastVisiblePosition < delegate.rankLayoutManager.itemCount - 1) {
        return
      }

      // END or LOADING skips the request, so only one page is in flight at a time and nothing is
      // fetched after the last page.
      if (getLoadMoreStatus() == BaseEmptyAdapter.LoadMoreStatus.END || getLoadMoreStatus() == BaseEmptyAdapter.LoadMoreStatus.LOADING) {
        return
      }

      // The page key comes from mTabsRecord.thisWeek. agencyLevel must already be set on the
      // record before a load-more can run.
      val nextPageKey = delegate.mTabsRecord.thisWeek
      val tabData = delegate.mTabsRecord.agencyLevel!!
      delegate.rankVM.fetchRankData(nextPageKey, tabData, true)
      delegate.isFirstLoad = false
      // Setting LOADING right after the request is what makes a second idle scroll return early
      // until the adapter status changes again.
      setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.LOADING)
    }
  }
}
