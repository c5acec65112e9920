/*
 * Fills a lazy list with one LuckyBagReceiveRecordItem for each entry of the response's
 * receiveRecordList, with its text drawn in Color.White.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color

class DetailItemListContent(private val itemData: LuckyBagInfoResp) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(itemData.receiveRecordList.size) { index ->
            val model = itemData.receiveRecordList.getOrNull(index)
            LuckyBagReceiveRecordItem(item = model, color = Color.White)
        }
    }
}
