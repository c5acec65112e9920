/*
 * Handles the rematch button on a PK record. It logs the tap, then either shows the busy toast or
 * resets the countdowns and starts a PK request with the record's right-side player.
 */
package com.live.pk.invite

import com.fensara.live.utils.getString
import com.live.pk.PkResultResp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow

internal class RecordRematchAction(
    private val dialog: InvitePKDialog,
    private val countDownFlow: MutableStateFlow<Int>,
    private val itemData: PkResultResp
) : () -> Unit {
    override fun invoke() {
        // The log entry is sent before the busy check, so blocked taps are still counted.
        LiveLogHelper.instance.report(
            LiveLogType.BroadcasterPKRecordPKagain,
            UserIdExtData(AccountModel.instance.userId.toString())
        )
        if (dialog.pkViewModel.elapsedSeconds.value >= 0) {
            ToastUtils.show(getString("currently_matching"))
        } else {
            // The passed countdown flow and the shared countdown both start at inviteTime, and
            // countdownTimer now refers to this record's flow.
            countDownFlow.value = dialog.pkViewModel.inviteTime
            dialog.pkViewModel.countdownTimer = countDownFlow
            dialog.pkViewModel.elapsedSeconds.value = dialog.pkViewModel.inviteTime
            // No request is sent if the right player, its user info or the id is null.
            itemData.rightPlayerData?.userInfo?.userId?.toLong()?.let {
                dialog.pkViewModel.invitePK(it.toString())
            }
        }
    }
}
