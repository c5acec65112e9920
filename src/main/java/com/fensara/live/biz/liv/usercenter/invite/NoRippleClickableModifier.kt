/*
 * Composable function object that adds a click handler without a ripple to a given modifier,
 * running InviteTabClickAction for its tab and fragment.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableModifier(
    private val inviteTab: InviteTab,
    private val fragment: InviteRewardFragment
) {

    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered so the same interaction source survives recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // With indication null, a press shows no visual feedback. A new click action is built on
        // every recomposition.
        return composed.clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = InviteTabClickAction(inviteTab, fragment)
        )
    }
}
