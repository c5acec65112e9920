/*
 * Suspending helper that asks the toolbar's listener to send the free gift button's gift. Only a
 * true result logs the send and emits 1 on the shared event flow, which GiftEventCollector
 * subtracts from the owned count.
 */
package com.fensara.live.biz.live.widget

import com.fensara.live.app.EventCenter
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ResultEventData

internal suspend fun freeGiftSend(widget: InputToolBarWidget) {
    var l = widget.binding.listener
    val result = l?.sendGift(widget.binding.freeGiftButton.info.freeGiftInfo)
    // A null listener, a null result or false skips both the log and the emit.
    if (result == true) {
        LiveLogHelper.getInstance().log(LiveLogType.FreeGiftIcon, ResultEventData("send"))
        EventCenter.eventFlow.emit(1)
    }
}
