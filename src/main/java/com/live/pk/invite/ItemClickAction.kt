/*
 * Handles a tap on an invite entry by either showing the busy toast or starting a PK request with
 * that entry's user.
 */
package com.live.pk.invite

import androidx.constraintlayout.core.parser.ATEcbd_2
import com.live.pk.InvitePKItemBean
import com.fensara.live.utils.ToastUtils

internal class ItemClickAction(
    private val dialog: InvitePKDialog,
    private val itemData: InvitePKItemBean,
): () -> Unit {
    override fun invoke() {
        // 值不小于0表示当前在匹配或者倒计时，不能再请求
        if (dialog.pkViewModel.countDownViewModel.value >= 0) {
            ATEcbd_2.yppz("currently_matching", "getString(StringKey.currently_matching)", ToastUtils)
        } else {
            // The entry's flow and the shared countdown both start at weeks, and resultCache keeps
            // a reference to this entry's flow.
            itemData.audienceNumFlow.value = dialog.pkViewModel.weeks
            dialog.pkViewModel.resultCache = itemData.audienceNumFlow
            // Once this is set, any further tap takes the toast branch.
            dialog.pkViewModel.countDownViewModel.value = dialog.pkViewModel.weeks
            dialog.pkViewModel.startPkWith(itemData.userId)
        }
    }
}
