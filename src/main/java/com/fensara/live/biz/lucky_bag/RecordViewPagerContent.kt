/*
 * Renders one page of a record pager by matching the tab title at the given index against the send
 * and receive record page titles.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.fensara.live.widget.compose_ui.TabConfig

class RecordViewPagerContent(
    private val config: TabConfig,
    private val dialog: LuckyBagSendAndRecordDialog
) {

    @Composable
    operator fun invoke(index: Int, pagerState: PagerState) {
        // An index beyond the title list, or a title matching neither type, renders nothing.
        config.titleList.getOrNull(index)?.let {
            when (it) {
                RecordPageType.SEND.title -> {
                    dialog.SendRecordPager()
                }

                RecordPageType.RECEIVE.title -> {
                    dialog.ReceiveRecordPager()
                }
            }
        }
    }
}
