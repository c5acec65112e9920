/*
 * Builds the click callback for an amount cell, which stores the cell's index in a view-model
 * selection.
 */
package com.fensara.live.biz.lucky_bag

/** 金额选项点击:按红包类型记录选中索引。 */
internal fun AmountClickAction(
    dialog: LuckyBagSendAndRecordDialog,
    type: LuckyBagSendType,
    index: Int,
): () -> Unit {
    return {
        // Every type except ROOM_LUCKY writes giftAmountIndex.
        when (type) {
            LuckyBagSendType.ROOM_LUCKY -> dialog.viewModel.roomLuckyAmountIndex.value = index
            else -> dialog.viewModel.giftAmountIndex.value = index
        }
    }
}
