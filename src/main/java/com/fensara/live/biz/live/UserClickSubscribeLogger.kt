/*
 * Logs a subscribe-click event only when source is 3. The event pairs the current account's user
 * id with the given userId. Other sources and the Boolean argument are ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.CallEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

/**用户点击了关注*/
class UserClickSubscribeLogger(private val source:Int,
                               private val userId:String?): (Boolean) -> Unit{
    override fun invoke(it: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance().log(
                LiveLogType.LiveAnchorPopClickSubscribe,
                CallEventLog(AccountModel.getUserId(), userId)
            )
        }
    }

}
