/*
 * A click modifier with no ripple that places a bet of the given amount on the dialog's channel.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.addBetButtonClickable(canAddBet: Boolean, dialog: TurntableGameDialog, amount: Long) = composed {
    // Remembered inside composed, so each element using this modifier gets its own interaction
    // source.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {
        // When betting is not allowed, the click is still consumed but does nothing.
        if (canAddBet) {
            dialog.viewModel.addBetTurntableGame(dialog.channelId, amount, dialog.requireActivity())
        }
    }
}
