/*
 * Supplies a Modifier extension that makes any element open the search page on tap, with no press
 * indication.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class SearchPopClickable(private val viewModel: InvitePKViewModel) {
    @Composable
    fun Modifier.clickableSearchPop(): Modifier {
        // It is remembered so the same interaction source survives recompositions instead of being
        // rebuilt.
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = SearchPopAction(
                viewModel
            )
        )
    }
}
