/*
 * Fills a lazy list with paged PK record results. Each loaded record is drawn through the dialog,
 * followed by an 8 dp transparent divider.
 */
package com.live.pk.invite

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

class RecordList(private val itemList: LazyPagingItems<InvitePKRecordPagingSource.ResultExtra>,private val dialog: InvitePKDialog)
    : (LazyListScope) -> Unit {
    override fun invoke(swipeRefreshList: LazyListScope) {
        swipeRefreshList.items(
            count = itemList.itemCount,
            key = itemList.itemKey { data ->
                data.data.pkResultId!!
            },
        ) { index ->
            val item = itemList[index]
            // Indexing also tells paging which rows are in view. A null placeholder renders
            // nothing.
            item?.let {
                dialog.InvitePKRecordItem(it.data,it.countDown)
                HorizontalDivider(thickness = 8.dp, color = Color.Transparent)
            }
        }
    }
}
