/*
 * Click handler for the random-match button. It logs the click, then either shows a toast that
 * matching is already in progress or starts a random match through the view model.
 */
package com.live.pk.invite

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getString

class MatchRandomClick(private val dialog: InvitePKDialog) : () -> Unit {
    override fun invoke() {
        LiveLogHelper.getInstance().report(LiveLogType.BroadcasterPKRandomClick, UserIdExtData(AccountModel.instance.userId.toString()))
        // A non-negative value means a random match is already running
        if (dialog.pkViewModel.elapsedSeconds.value >= 0) {
            ToastUtils.show(getString(StringKey.currently_matching))
        } else {
            // This branch runs only when elapsedSeconds is negative, which means no match is
            // running.
            dialog.pkViewModel.startPKMatch()
        }
    }
}
