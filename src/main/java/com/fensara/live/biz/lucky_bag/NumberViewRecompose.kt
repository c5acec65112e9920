/*
 * Captures a selection flag, an item value and a click callback, and passes them to the dialog's
 * numberView when invoked in composition.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.Composable

class NumberViewRecompose(
    private val dialog: LuckyBagSendAndRecordDialog,
    private val isSelected: Boolean,
    private val item: Int,
    private val click: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        dialog.NumberView(
            isSelected,
            item,
            click,
        )
    }
}
