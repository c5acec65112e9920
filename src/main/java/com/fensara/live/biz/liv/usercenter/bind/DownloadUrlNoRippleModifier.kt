/*
 * Adds a click handler with no ripple or other indication to a Modifier, sending each click to a
 * CopyDownloadUrlAction for the same invite state and activity.
 */
package com.fensara.live.biz.liv.usercenter.bind

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo

internal class DownloadUrlNoRippleModifier(
    private val inviteInfo: State<InviteInfo?>,
    private val activity: BindInviteCodeActivity,
) {

    @Composable
    fun Modifier.invoke(): Modifier {
        return clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = CopyDownloadUrlAction(inviteInfo, activity),
        )
    }
}
