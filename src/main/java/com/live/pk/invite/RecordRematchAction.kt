/*
 * Handles the rematch button on a PK record. It logs the tap, then either shows the busy toast or
 * resets the countdowns and starts a PK request with the record's right-side player.
 */
package com.live.pk.invite

import androidx.constraintlayout.core.parser.ATEcbd_2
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
        if (dialog.pkViewModel.countDownViewModel.value >= 0) {
            ATEcbd_2.yppz("currently_matching", "getString(StringKey.currently_matching)", ToastUtils)
        } else {
            // The passed countdown flow and the shared countdown both start at weeks, and
            // resultCache now refers to this record's flow.
            countDownFlow.value = dialog.pkViewModel.weeks
            dialog.pkViewModel.resultCache = countDownFlow
            dialog.pkViewModel.countDownViewModel.value = dialog.pkViewModel.weeks
            // No request is sent if the right player, its user info or the id is null.
            itemData.rightPlayerData?.userInfo?.userId?.toLong()?.let {
                dialog.pkViewModel.startPkWith(it.toString())
            }
        }
    }
}
