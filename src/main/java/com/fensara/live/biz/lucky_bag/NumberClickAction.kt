/*
 * Builds a quantity cell's click callback, which stores its index in quantityIndex.
 */
package com.fensara.live.biz.lucky_bag

/** 数量选项点击:记录选中索引。 */
internal fun NumberClickAction(
    dialog: LuckyBagSendAndRecordDialog,
    index: Int,
): () -> Unit {
    return {
        dialog.viewModel.quantityIndex.value = index
    }
}
