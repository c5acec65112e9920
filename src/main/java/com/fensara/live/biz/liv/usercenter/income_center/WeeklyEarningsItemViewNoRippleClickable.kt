/*
 * Builds a clickable Modifier with no ripple that runs an optional event when tapped.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Clickable modifier without ripple indication.
class WeeklyEarningsItemViewNoRippleClickable(val event: (() -> Unit)?) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions of this call.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The element stays clickable even when event is null. Because of the safe call, a tap
        // then does nothing.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                event?.invoke()
            }
        )
    }
}
