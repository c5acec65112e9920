/*
 * Makes a receive record row tappable without press feedback. A tap stores that row's
 * LuckyBagInfoResp in the dialog's view model and sets the page type to DETAIL.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.receiveRecordItemClickable(dialog: LuckyBagSendAndRecordDialog, itemData: LuckyBagInfoResp) = composed {
    // Because it is remembered inside composed, each row keeps one interaction source across
    // recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    clickable(indication = null, interactionSource = interactionSource) {
        // Remember the tapped record and switch to its detail page
        with(dialog) {
            viewModel.selectedInfo.value = itemData
            viewModel.pageType.value = PageType.DETAIL
        }
    }
}
