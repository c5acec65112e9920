/*
 * Shows a full-screen dialog holding one reward background image, chosen by the public tab field.
 * For the game-rebate tab, Content emits nothing and the dialog stays empty. The caller sets tab
 * before the dialog composes.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fensara.live.R
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class InviteCheckDialog : BaseDialogFragment() {

    /**
     * Content reads this on each composition. It defaults to the user-invite image unless a caller
     * changes it before showing.
     */
    var tab: InviteTab = InviteTab.INVITE_USER

    @Composable
    override fun Content() {
        // 游戏返佣不显示此对话框内容
        if (tab == InviteTab.INVITE_GAME) return

        // INVITE_GAME is listed only because a when used as an expression must be exhaustive; the
        // early return above means that branch is never taken.
        val resId = when (tab) {
            InviteTab.INVITE_USER, InviteTab.INVITE_GAME -> R.drawable.invite_user_reward_dialog_bg
            InviteTab.INVITE_BROADCASTER -> R.drawable.invite_anchor_reward_dialog_bg
            InviteTab.INVITE_GUIDE -> R.drawable.invite_agency_reward_dialog_bg
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // FillWidth scales the image to the padded width and lets its height follow the aspect
            // ratio, so the 30dp side padding sets its size.
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
