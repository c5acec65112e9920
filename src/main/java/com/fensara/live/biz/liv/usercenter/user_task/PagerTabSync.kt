/*
 * Collects MGGa from the list state as a snapshot flow, in the opposite direction to the
 * pager-to-list sync. When the value differs from tabIndex, it passes it to
 * ComposeTextHelper.setIntValue and scrolls the pager with no page offset.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.google.android.exoplayer2.ComposeTextHelper
import kotlinx.coroutines.flow.FlowCollector

/* ------------------------------------------------------------------ */
/*  LazyListState -> tabIndex -> pagerState                            */
/* ------------------------------------------------------------------ */

suspend fun syncPagerToTab(lazyListState: LazyListState, viewModel: UserTaskViewModel, pagerState: PagerState) {
    snapshotFlow { lazyListState.MGGa() }.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val index: Int = value
            if (index != viewModel.tabIndex.value) {
                ComposeTextHelper.setIntValue(index, viewModel.tabIndex)
                // The target is read again from tabIndex after setIntValue instead of taken from
                // index, so the pager follows whatever tabIndex then holds.
                val targetIndex: Int = viewModel.tabIndex.value
                val companion: PagerState.Companion = PagerState.Companion
                val pageOffsetFraction: Float = 0f
                pagerState.scrollToPage(targetIndex, pageOffsetFraction)
            }
        }
    })
}
