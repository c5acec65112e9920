/*
 * Builds the modifier that clears the search keyword on click. It opens a replaceable group, keeps
 * one MutableInteractionSource in the composer's slot table, attaches the click with no
 * indication, and then closes the groups. The start and end calls must stay paired and in the same
 * order on every composition.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ClearSearchClickModifier(private val viewModel: InvitePKViewModel) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        composed: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.startReplaceableGroup(1907860195)
        // Clickable without ripple; the interaction source is remembered across recompositions
        composer.startReplaceableGroup(-492369756)
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means nothing is stored in the slot yet, so a source is made only the
        // first time and reused after that.
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val modifier = composed.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = ClearSearchClick(viewModel)
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
