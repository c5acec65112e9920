/*
 * Logs a LiveAnchorPopClickSubscribe event only when source is 3, pairing the current account's
 * user id with the clicked user's id; the Boolean argument is ignored.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.CallEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal class SubscribeClickLog(
    private val source: Int,
    private val userId: String,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance().logEvent(
                LiveLogType.LiveAnchorPopClickSubscribe,
                CallEventLog(AccountModel.userId, userId)
            )
        }
    }
}
