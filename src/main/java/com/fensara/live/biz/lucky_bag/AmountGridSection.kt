/*
 * Adds two items to the caller's lazy list, the amount grid and then the fee summary, and both
 * read the same selected index.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/** 金额配置区:网格 + 手续费说明。 */
internal fun LazyListScope.AmountSection(
    dialog: LuckyBagSendAndRecordDialog,
    amountList: List<AmountInfo>,
    amountIndex: State<Int>,
    type: LuckyBagSendType,
) {
    item {
        AmountGridContent(dialog, amountIndex, amountList, type)
    }

    item {
        AmountSummaryText(dialog, amountList, amountIndex)
    }
}
