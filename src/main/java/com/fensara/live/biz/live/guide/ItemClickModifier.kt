/*
 * Wraps a modifier in a click handler that shows no indication. Taps are forwarded to an optional
 * callback through ItemClickAction, so a null callback gives a click target that does nothing.
 */
package com.fensara.live.biz.live.guide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Clickable without ripple indication.
internal class ItemClickModifier(
    private val onClick: Function0<Unit>?
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(composed: Modifier): Modifier {
        // Remembered so the interaction source stays the same across recompositions of the caller.
        val interactionSource = remember { MutableInteractionSource() }
        val modifier = composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ItemClickAction(onClick)
        )
        return modifier
    }
}
