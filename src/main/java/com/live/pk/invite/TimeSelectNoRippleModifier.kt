/*
 * Adds a click handler with no indication and an empty action, so taps on the element are absorbed
 * without a ripple.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TimeSelectNoRippleModifier(private val dialog: InvitePKDialog) {
    @Composable
    operator fun invoke(m: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition.
        val interactions = remember { MutableInteractionSource() }
        return m.clickable(interactions, null) {

        }
    }
}
