/*
 * Renders one amount grid cell and takes its selection and displayed amount from the shared index
 * state and the list.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun AmountGridItem(
    dialog: LuckyBagSendAndRecordDialog,
    amountIndex: State<Int>,
    amountList: List<AmountInfo>,
    type: LuckyBagSendType,
    index: Int,
) {
    val isSelected = amountIndex.value == index
    val item = amountList.getOrNull(index)
    // A missing entry, a null amount or text that does not parse shows as 0.
    val amount = item?.amount?.toLongOrNull() ?: 0L
    dialog.AmountView(
        isSelected,
        amount,
        AmountClickAction(dialog, type, index),
    )
}
