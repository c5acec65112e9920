/*
 * Invoking it in composition has the dialog draw its receive record pager.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.Composable

class ReceiveRecordListRecompose(
    private val dialog: LuckyBagSendAndRecordDialog,
) {
    @Composable
    operator fun invoke() {
        dialog.ReceiveRecordPager()
    }
}
