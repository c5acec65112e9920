/*
 * Renders one quantity cell, which is selected when the shared index equals its position.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun NumberGridItem(
    dialog: LuckyBagSendAndRecordDialog,
    numberIndex: State<Int>,
    config: LuckyBagConfigResp,
    index: Int,
) {
    val isSelected = numberIndex.value == index
    // The index comes from NumberGridContent's item count, so it stays within quantityList.
    val count = config.quantityList[index].toInt()
    dialog.NumberView(
        isSelected,
        count,
        NumberClickAction(dialog, index),
    )
}
