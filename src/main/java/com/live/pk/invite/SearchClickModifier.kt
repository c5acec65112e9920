/*
 * Builds the modifier that starts a search on click. It reuses one MutableInteractionSource kept
 * in the composer's slot table, attaches the click with no indication, and wraps this work in
 * replaceable groups that must open and close in matching order.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class SearchClickModifier(private val inputText: State<String>, private val viewModel: InvitePKViewModel) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        composed: Modifier,
        p1: Composer,
        p2: Int,
    ): Modifier {
        p1.startReplaceableGroup(1907860195)
        // Clickable without ripple; the interaction source is remembered across recompositions
        p1.startReplaceableGroup(-492369756)
        var interactionSource = p1.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            p1.updateRememberedValue(interactionSource)
        }
        p1.endReplaceableGroup()
        val modifier = composed.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = SearchClick(inputText, viewModel)
        )
        p1.endReplaceableGroup()
        return modifier
    }
}
