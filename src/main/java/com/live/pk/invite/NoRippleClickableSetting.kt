/*
 * Builds a click modifier for a Compose element that switches the invite PK view model to the
 * settings page and logs a settings-click event with the current user's id. Because the indication
 * is null, tapping shows no ripple.
 */
package com.live.pk.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData

class NoRippleClickableSetting(private val viewModel:InvitePKViewModel) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recompositions of the caller.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                viewModel.currentPage.value = InvitePKPage.SETTING
                LiveLogHelper.getInstance().report(LiveLogType.BroadcasterPKSetting, UserIdExtData(AccountModel.instance.userId.toString()))
            }
        )
    }
}
