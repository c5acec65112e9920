/*
 * Makes a send-record row clickable without press indication; a tap stores the row's data in the
 * record view model and switches its page type to detail.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class SendRecordItemNoRippleClickable(
    private val dialog: LuckyBagSendAndRecordDialog,
    private val itemData: LuckyBagInfoResp
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition of this row.
        val interactionSource = remember { MutableInteractionSource() } // 禁用点击的波纹效果
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                dialog.viewModel.selectedInfo.value =
                    itemData

                dialog.viewModel.pageType.value = PageType.DETAIL
            }
        )
    }
}
