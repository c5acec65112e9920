/*
 * Attaches the fee-option click handler to an element with no ripple or press indication.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.noRippleClickable(
    entranceFee: State<Long?>, list: List<Long>, index: Int,
    dialog: TurntableGameDialog
): Modifier = composed {
    // Inside composed, remember keeps one interaction source per modified element across
    // recompositions, and null indication suppresses the press ripple.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = GameFeeListViewNoRippleClickableLambda(entranceFee, list, index, dialog)
    )
}
