/*
 * Supplies a Modifier extension that makes any element open the record page on tap through
 * RecordAction, with no press indication.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class RecordClickable(private val viewModel: InvitePKViewModel) {
    @Composable
    fun Modifier.clickableRecord(): Modifier {
        // It is remembered so the same interaction source persists across recompositions of the
        // modified element.
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = RecordAction(
                viewModel
            )
        )
    }
}
