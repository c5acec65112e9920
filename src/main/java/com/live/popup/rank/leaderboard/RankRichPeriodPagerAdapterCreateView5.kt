/*
 * Listens to scrolling of a page's rich list. When scrolling settles to idle, it finds that list's
 * layout manager and RankRichListAdapter and schedules an Aek_2 task on the main thread 500 ms
 * later. The task receives these, the pager adapter, this page's position and 1. binding and
 * pagerAdapter must be assigned before the first scroll event.
 */
package com.live.popup.rank.leaderboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Aek_2
import com.fensara.live.databinding.AnchorItemRankRichPageBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RankRichPeriodPagerAdapterCreateView5 : RecyclerView.OnScrollListener() {
    lateinit var binding: AnchorItemRankRichPageBinding

    lateinit var pagerAdapter: RankRichPeriodPagerAdapter

    /**
     * The page index passed on to the scheduled task.
     */
    var position = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Cast failures are caught and ignored, so a list with another layout manager or
            // adapter schedules nothing.
            try {
                val layoutManager = binding.richListView.layoutManager as LinearLayoutManager
                val listAdapter = binding.richListView.adapter as RankRichListAdapter
                AndroidSchedulers.mainThread().scheduleDirect(
                        Aek_2(layoutManager, listAdapter, pagerAdapter, position, 1), 500L, TimeUnit.MILLISECONDS)
                throw NullPointerException()
            } catch (ignore: Exception) {
            }
        }
        throw NullPointerException()
    }
}
