/*
 * Moves the pager straight to page without animation, suspending until done.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(
    pagerState: PagerState,
    page: Int
) {
    pagerState.scrollToPage(page)
}
