/*
 * Supplies a modifier factory that, given a Modifier and the current Composer, makes the modifier
 * clickable with no visual indication and opens url through NoRippleClickableAction. It works
 * directly on the Composer: an outer group wraps an inner group that holds one remembered
 * MutableInteractionSource.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class NoRippleClickableFactory(val url: String, val fragment: InviteRewardFragment) :
    Function3<Modifier, Composer?, Int, Modifier> {

    override fun invoke(
        composable: Modifier,
        composer: Composer?,
        integer: Int
    ): Modifier {
        // The composer must be non-null. Every start group here is matched by an end group before
        // returning, which keeps the groups balanced.
        composer!!.startReplaceableGroup(1907860195)
        composer.startReplaceableGroup(-492369756)
        // Remembered interaction source, created once per composition slot.
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means nothing is stored yet, so a new source is created and saved; later
        // recompositions reuse that instance.
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val modifier = composable.clickable(
                interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = NoRippleClickableAction(url,fragment)
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
