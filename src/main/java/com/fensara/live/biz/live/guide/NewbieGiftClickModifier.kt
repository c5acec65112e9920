/*
 * Makes a modifier clickable with no visual feedback. Taps go to a NewbieGiftClickAction built
 * from the follow state, dialog and popup extra this object holds.
 */
package com.fensara.live.biz.live.guide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.fensara.live.biz.liv.usercenter.user_task.NewbieGiftPopupExtra

// Clickable without ripple indication.
internal class NewbieGiftClickModifier(
    private val isFollow: Boolean,
    private val dialog: InduceSendNewbieGiftDialog,
    private val newbieGiftPopupExtra: NewbieGiftPopupExtra?
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(composed: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition. A fresh click action
        // is still built on every composition.
        val interactionSource = remember { MutableInteractionSource() }
        val modifier = composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NewbieGiftClickAction(isFollow, dialog, newbieGiftPopupExtra)
        )
        return modifier
    }
}
