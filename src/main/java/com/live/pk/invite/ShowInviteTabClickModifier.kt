/*
 * Builds the modifier that switches the view model to the invite page on click. A
 * MutableInteractionSource is stored in a nested replaceable group and reused across
 * recompositions, and the click is attached with no indication. Each start group call must be
 * matched by an end call in the same order.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ShowInviteTabClickModifier(private val viewModel: InvitePKViewModel) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        composed: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.startReplaceableGroup(1907860195)
        // Clickable without ripple; the interaction source is remembered across recompositions
        composer.startReplaceableGroup(-492369756)
        var interactionSource = composer.rememberedValue()
        // The source is made only while the slot still holds Composer.Empty and is then written
        // back for later passes.
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val modifier = composed.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = ShowInviteTabClick(viewModel)
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
