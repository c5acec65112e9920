package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

/**
 * Logs a block click on the anchor popup when it was opened from source 3.
 */
class AnchorPopClickBlackHandler(private val source: Int) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; any source other than 3 produces no log event.
     */
    override fun invoke(value: Boolean) {
        if (source == 3) {
            LiveLogHelper.getInstance()
                .logEvent(LiveLogType.LiveAnchorPopClickBlack)
        }
    }
}
