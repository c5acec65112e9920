/*
 * Holds a pager state and config response and, when invoked in composition, passes both to the
 * dialog's configPager.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class ConfigPagerRecompose(
    private val dialog: LuckyBagSendAndRecordDialog,
    private val pagerState: PagerState,
    private val resp: LuckyBagConfigResp,
) {
    @Composable
    operator fun invoke() {
        dialog.ConfigPager(
            pagerState,
            resp,
        )
    }
}
