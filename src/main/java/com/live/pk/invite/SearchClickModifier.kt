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
        composer: Composer,
        changed: Int,
    ): Modifier {
        composer.startReplaceableGroup(1907860195)
        // Clickable without ripple; the interaction source is remembered across recompositions
        composer.startReplaceableGroup(-492369756)
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val modifier = composed.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = SearchClick(inputText, viewModel)
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
