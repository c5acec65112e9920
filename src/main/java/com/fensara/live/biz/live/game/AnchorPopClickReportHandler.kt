package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

/**
 * Logs a report click on the anchor popup when it was opened from source 3.
 */
class AnchorPopClickReportHandler(private val source: Int) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; only the source recorded at construction decides whether
     * anything is logged.
     */
    override fun invoke(value: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance()
                .logEvent(LiveLogType.LiveAnchorPopClickReport)
        }
    }
}
