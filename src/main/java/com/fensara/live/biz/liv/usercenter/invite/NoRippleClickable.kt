/*
 * Builds a Modifier that runs the stored event on tap with no visual press feedback.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class NoRippleClickable(private val event: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier  {
        // remember keeps one interaction source across recompositions, and indication = null drops
        // the ripple while clicks still fire.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            event.invoke()
        }
    }
}
