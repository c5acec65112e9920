/*
 * Handles the PK menu's close action according to PK status. While PKING it logs the event and
 * offers an escape dialog. During SETTLEMENT it logs the event and offers an end dialog, unless
 * another user won. In any other status it does nothing.
 */
package com.live.stream

import com.live.pk.PKStatus
import com.live.pk.escape.PKEndDialog
import com.live.pk.escape.PKEscapeDialog
import com.live.pk.menu.PKMenuDialog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.utils.ToastUtils

class PkCloseAction(private val fragment: AnchorStreamFragment, private val dialog: PKMenuDialog): () -> Unit {
    override fun invoke() {
        if (fragment.pkViewModel.pkStatus.value == PKStatus.PKING) {
            LiveLogHelper.instance.log(LiveLogType.PkCloseInGoing, UserIdExtData(AccountModel.userId.toString()))
            val escapeDialog = PKEscapeDialog()
            // requireActivity throws if the menu dialog is no longer attached to an activity.
            escapeDialog.show(dialog.requireActivity().supportFragmentManager, "PKEscapeDialog")
        } else if (fragment.pkViewModel.pkStatus.value == PKStatus.SETTLEMENT) {
            LiveLogHelper.instance.log(LiveLogType.PkCloseInEnding, UserIdExtData(AccountModel.userId.toString()))
            val winnerUserId = fragment.pkViewModel.pkResult.value?.winnerUserId
            // A null or zero winner id lets anyone end. For example, winner 42 against current
            // user "7" shows the toast and returns, while a winner equal to the current user
            // continues. The comparison is made as strings.
            if (winnerUserId != null && winnerUserId != 0L && winnerUserId.toString() != AccountModel.userId) {
                ToastUtils.show("The winner or draw has the right to end the pk")
                return
            }
            val endDialog = PKEndDialog()
            endDialog.show(dialog.requireActivity().supportFragmentManager, "PKEndDialog")
        }
    }
}
