/*
 * Collects the first visible item index of the list state as a snapshot flow, in the opposite direction to the
 * pager-to-list sync. When the value differs from tabIndex, it writes it to tabIndex and scrolls
 * the pager with no page offset.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

/* ------------------------------------------------------------------ */
/*  LazyListState -> tabIndex -> pagerState                            */
/* ------------------------------------------------------------------ */

suspend fun syncPagerToTab(lazyListState: LazyListState, viewModel: UserTaskViewModel, pagerState: PagerState) {
    snapshotFlow { lazyListState.firstVisibleItemIndex }.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val index: Int = value
            if (index != viewModel.tabIndex.value) {
                viewModel.tabIndex.value = index
                // The target is read again from tabIndex after the write instead of taken from
                // index, so the pager follows whatever tabIndex then holds.
                val targetIndex: Int = viewModel.tabIndex.value
                val pageOffsetFraction: Float = 0f
                pagerState.scrollToPage(targetIndex, pageOffsetFraction)
            }
        }
    })
}
