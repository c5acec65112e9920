/*
 * Wraps a Modifier with a clickable that shows no indication and runs no action, so the element
 * takes taps silently.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TimeSelectNestedNoRippleModifier() {
    @Composable
    operator fun invoke(m: Modifier): Modifier {
        // Kept across recompositions by remember.
        val interactions = remember { MutableInteractionSource() }
        return m.clickable(interactions, null) {

        }
    }
}
