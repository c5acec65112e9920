/*
 * Logs a click-report event when the user opens reporting, but only for source 3; the Boolean
 * argument is ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

/**用户点击了打开举报*/
class UserClickReportLogger(private val source:Int): (Boolean) -> Unit{
    override fun invoke(it: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPopClickReport)
        }
    }

}
