/*
 * Copies every change of the pager's current page into the record view model; collecting suspends
 * until the coroutine is cancelled.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

suspend fun syncRecordPage(dialog: LuckyBagSendAndRecordDialog, pagerState: PagerState) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        dialog.viewModel.recordPageIndex = page
    }
}
