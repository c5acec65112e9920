/*
 * Supplies receive record list content from paged data. Each loaded record is drawn by the
 * dialog's receiveRecordItemView and followed by an 8 dp spacer.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

class ReceiveRecordListContent(
    private val records: LazyPagingItems<LuckyBagInfoResp>,
    private val dialog: LuckyBagSendAndRecordDialog,
) : (LazyListScope) -> Unit {
    override fun invoke(swipeRefreshList: LazyListScope) {
        swipeRefreshList.items(records.itemCount) { index ->
            val item = records[index]
            item?.let { itemData ->
                dialog.ReceiveRecordItemView(itemData)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
