/*
 * Builds a click modifier that switches the invite PK dialog to its invite page. The indication is
 * null, so there is no ripple, and the interaction source is remembered across recompositions.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableInvite(private val viewModel:InvitePKViewModel) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                viewModel.currentPage.value = InvitePKPage.INVITE
            }
        )
    }
}
