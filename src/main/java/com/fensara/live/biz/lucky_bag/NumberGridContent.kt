/*
 * Adds one NumberGridItem per quantityList entry to the caller's grid, and all of them share
 * numberIndex.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

/** 数量选项网格内容。 */
internal fun LazyGridScope.NumberGridContent(
    config: LuckyBagConfigResp,
    dialog: LuckyBagSendAndRecordDialog,
    numberIndex: State<Int>,
) {
    // The count equals the list size, which keeps every index valid for NumberGridItem's direct
    // lookup.
    items(
        count = config.quantityList.size,
        itemContent = { index -> NumberGridItem(dialog, numberIndex, config, index) },
    )
}
