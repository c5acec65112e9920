/*
 * Makes a Modifier clickable without a visible press indication, with each click routed to a
 * CopyInviteCodeAction built from this state and activity.
 */
package com.fensara.live.biz.liv.usercenter.bind

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo

internal class InviteCodeNoRippleModifier(
    private val inviteInfo: State<InviteInfo?>,
    private val activity: BindInviteCodeActivity,
) {

    @Composable
    fun Modifier.invoke(): Modifier {
        return clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = CopyInviteCodeAction(inviteInfo, activity),
        )
    }
}
