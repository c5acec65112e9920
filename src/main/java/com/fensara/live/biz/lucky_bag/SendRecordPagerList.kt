/*
 * Adds one lazy list item per paged send record, each item being a record row followed by an 8 dp
 * spacer.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

class SendRecordPagerList(
    private val records: LazyPagingItems<LuckyBagInfoResp>, // 记录红包
    private val dialog: LuckyBagSendAndRecordDialog
) : (LazyListScope) -> Unit {

    override fun invoke(swipeRefreshList: LazyListScope) {
        // Indexing records also prompts paging to load nearby pages; a null placeholder slot
        // renders nothing, not even its spacer.
        swipeRefreshList.items(records.itemCount) { index ->
            records[index]?.let { itemData ->
                dialog.SendRecordItemView(itemData)
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
    }
}
