/*
 * Result callback for a user click that ignores its boolean argument and, only when source is 3,
 * logs a subscribe click from the anchor popup that pairs the current user id with the target
 * userId.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.CallEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal class GameRoomFragmentOnUserClick2(
    private val source: Int,
    private val userId: String) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance()
                .log(LiveLogType.LiveAnchorPopClickSubscribe, CallEventLog(
                    AccountModel.currentUserId(), userId
                ))
        }
    }
}
