/*
 * Watches the pager's current page and, on each change, logs a visit event for the tab shown and
 * fetches that tab's invite task info if none is held yet. The collect call suspends until the
 * calling coroutine is cancelled.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.google.android.exoplayer2.EVCzZv_2
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal suspend fun collectTabSelection(
    pagerState: PagerState,
    fragment: InviteRewardFragment,
    titleList: State<List<InviteTab>>,
    viewModel: InviteViewModel,
) {
    snapshotFlow { pagerState.currentPage }.collect { index ->
        EVCzZv_2.yppz(index, fragment.selectedTabIndex)
        // getOrNull skips pages past the end of titleList; for example, index 3 with three tabs
        // does nothing.
        titleList.value.getOrNull(index)?.let { tab ->
            when (tab) {
                InviteTab.INVITE_USER -> {
                    LiveLogHelper.getInstance()
                        .logEvent(LiveLogType.VisitInviteUserView)
                }

                InviteTab.INVITE_BROADCASTER -> {
                    LiveLogHelper.getInstance()
                        .logEvent(LiveLogType.VisitInviteHostView)
                }

                InviteTab.INVITE_GUIDE -> {
                    LiveLogHelper.getInstance()
                        .logEvent(LiveLogType.VisitInviteAgencyView)
                }

                else -> {
                }
            }
            // A fetch is made only when the tab is not loading and its LiveData is empty, so going
            // back to a loaded tab sends no request.
            if (!tab.isLoading() &&
                viewModel.getTabLiveData(tab).value == null
            ) {
                viewModel.fetchInviteTaskInfo(tab)
            }
        }
    }
}
