/*
 * Supplies the lazy list content for paged diamond records, with one item per record count; each
 * record is drawn through the activity's recordItemView.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems

// 钻石记录 - 列表内容 lambda
class RecordViewListContent(
    private val records: LazyPagingItems<Record>,
    private val activity: DiamondRecordActivity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            records.itemCount
        ) { index ->
            val record = records[index]
            // A null record draws nothing, so that item stays empty.
            if (record != null) {
                activity.recordItemView(record)
            }
        }
    }
}
