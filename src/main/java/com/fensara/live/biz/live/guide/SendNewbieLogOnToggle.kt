/*
 * Toggle callback that logs an InduceSendNewbieClick entry whose last value is 1 when switched on
 * and 0 when switched off.
 */
package com.fensara.live.biz.live.guide

import com.fensara.live.biz.liv.usercenter.user_task.NewbieGiftPopupExtra
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class SendNewbieLogOnToggle(
    private val dialog: InduceSendNewbieGiftDialog,
    private val giftInfo: NewbieGiftPopupExtra.GiftInfo?
) : Function1<Boolean, Unit> {
    /**
     * Unlike the click handlers, it logs the gift's giftCode rather than its info object, and it
     * accepts a null GiftInfo.
     */
    override fun invoke(p1: Boolean) {
        LiveLogHelper.getInstance()
            .log(
                LiveLogType.InduceSendNewbieClick,
                listOf(
                    dialog.liveRoomItem?.broadcasterInfo?.userId,
                    dialog.liveRoomItem?.channelId,
                    giftInfo?.giftInfo?.giftCode,
                    if (p1) 1 else 0
                )
            )
    }
}
