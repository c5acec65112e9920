/*
 * Drives the ranking countdown for one page of rank data. It hides the remain group for an empty
 * page, and shows zero when the first response has no deadline. Otherwise it updates the countdown
 * on every view model tick.
 */
package com.fensara.live.biz.live.rank.agency

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class AgencyRankDelegateUpdateRankList2(
  private val rankPageData: AgencyRankVM.RankPageData,
  private val delegate: AgencyRankDelegate,
) {
  suspend fun AgencyRankDelegate.invoke(scope: CoroutineScope) {
    if (rankPageData.data.size() == 0) {
      // INVISIBLE keeps the group's space in the layout, unlike GONE.
      remainGroup?.visibility = View.INVISIBLE
      return
    }
    remainGroup?.visibility = View.VISIBLE

    val remainElapsedRealtime = rankPageData.firstResponse.data?.remainElapsedRealtime
    if (remainElapsedRealtime == null) {
      updateRemainTime(0, remainDayText, remainText, remainDivider)
      return
    }
    // collect suspends while the tick flow runs, so this call returns only when the flow completes
    // or the coroutine is cancelled.
    rankVM.tickFlow.collect(
      AgencyRankDelegateUpdateRankList21(remainElapsedRealtime, delegate),
    )
  }
}
