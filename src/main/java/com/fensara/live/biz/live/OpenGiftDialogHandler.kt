/*
 * Opens the gift panel from the box guide and logs a box click and a gift-pop event before doing
 * so.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class OpenGiftDialogHandler(private val activity: LiveRoomActivity) : (OpenGiftDialogReq) -> Unit {

    /**
     * 展开礼物盒子
     */
    override fun invoke(req: OpenGiftDialogReq) {
        LiveLogHelper.getInstance().log(LiveLogType.LiveBoxPopClickMore, BaseEventData())
        LiveLogHelper.getInstance()
            .log(LiveLogType.LiveGiftPop, LiveGiftPopLog("box_guide"))
        // Passes the requested selectIndex through unchanged, with the same "box_guide" source
        // that the gift-pop log above used.
        activity.showGiftPanel(req.selectIndex, "box_guide")
    }

}
