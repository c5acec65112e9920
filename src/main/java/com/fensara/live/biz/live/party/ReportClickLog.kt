/*
 * Logs a LiveAnchorPopClickReport click only when source is 3; the Boolean passed in is ignored,
 * so every outcome logs alike.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal class ReportClickLog(private val source: Int) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance().logClick(LiveLogType.LiveAnchorPopClickReport)
        }
    }
}
