/*
 * Watches the pager's current page as a snapshot flow, suspending until the coroutine is
 * cancelled. Whenever the page differs from the view model's tabIndex, it writes the page to
 * tabIndex and scrolls the list state to that page with a zero offset.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

/* ------------------------------------------------------------------ */
/*  pagerState -> tabIndex -> LazyListState                            */
/* ------------------------------------------------------------------ */

suspend fun syncLazyListToTab(pagerState: PagerState, viewModel: UserTaskViewModel, lazyListState: LazyListState) {
    snapshotFlow { pagerState.currentPage }.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val page = value
            // Pages that already match tabIndex are skipped, so repeated emissions do no work.
            if (viewModel.tabIndex.value != page) {
                viewModel.tabIndex.value = page
                val scrollOffset: Int = 0
                lazyListState.scrollToItem(page, scrollOffset)
            }
        }
    })
}
