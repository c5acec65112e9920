/*
 * Builds a clickable modifier that switches the view model back to the invite page without showing
 * any touch indication.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class SettingViewNoRippleClickable(private val viewModel: InvitePKViewModel) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps the same interaction source across recompositions.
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
