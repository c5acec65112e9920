/*
 * Handles a tap on an invite entry by either showing the busy toast or starting a PK request with
 * that entry's user.
 */
package com.live.pk.invite

import com.fensara.live.utils.getString
import com.live.pk.InvitePKItemBean
import com.fensara.live.utils.ToastUtils

internal class ItemClickAction(
    private val dialog: InvitePKDialog,
    private val itemData: InvitePKItemBean,
): () -> Unit {
    override fun invoke() {
        // 值不小于0表示当前在匹配或者倒计时，不能再请求
        if (dialog.pkViewModel.elapsedSeconds.value >= 0) {
            ToastUtils.show(getString("currently_matching"))
        } else {
            // The entry's flow and the shared countdown both start at inviteTime, and
            // countdownTimer keeps a reference to this entry's flow so the room's timer counts it
            // down.
            itemData.audienceNumFlow.value = dialog.pkViewModel.inviteTime
            dialog.pkViewModel.countdownTimer = itemData.audienceNumFlow
            // Once this is set, any further tap takes the toast branch.
            dialog.pkViewModel.elapsedSeconds.value = dialog.pkViewModel.inviteTime
            dialog.pkViewModel.invitePK(itemData.userId)
        }
    }
}
