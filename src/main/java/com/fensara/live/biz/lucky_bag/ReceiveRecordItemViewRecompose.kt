/*
 * When invoked in composition, draws one receive record row by passing the captured record to the
 * dialog's receiveRecordItemView.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.Composable

class ReceiveRecordItemViewRecompose(
    private val dialog: LuckyBagSendAndRecordDialog,
    private val itemData: LuckyBagInfoResp,
) {
    @Composable
    operator fun invoke() {
        dialog.ReceiveRecordItemView(itemData)
    }
}
