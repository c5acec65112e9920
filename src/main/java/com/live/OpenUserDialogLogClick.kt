/*
 * Logs a follow-user click event from the current account to the dialog's user. The Boolean result
 * passed in is ignored, and a missing target user id is logged as an empty string.
 */
package com.live

import com.live.bean.UserDialogParameter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.FromUserIdExtData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.TargetUserIdExtData

/**
 * Logs the click in the user dialog when it was opened from the rank list.
 */
internal class OpenUserDialogLogClick(private val parameter: UserDialogParameter) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Only source 1 maps to a log type. Any other source makes the when yield null, and the
        // elvis returns without logging.
        val type = when (parameter.source) {
            1 -> LiveLogType.AnchorClickFollowUserRankPop
            else -> null
        } ?: return
        LiveLogHelper.getInstance().logEvent(
            type,
            FromUserIdExtData(AccountModel.userId!!),
            TargetUserIdExtData(parameter.userInfo?.userId ?: "")
        )
    }
}
