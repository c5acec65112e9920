/*
 * No-argument click handler that only logs an InduceSendNewbieClick entry with the broadcaster's
 * user id, the channel id, the gift's info object and a fixed 0 flag.
 */
package com.fensara.live.biz.live.guide

import com.fensara.live.biz.liv.usercenter.user_task.NewbieGiftPopupExtra
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class SendNewbieLogOnClick(
    private val dialog: InduceSendNewbieGiftDialog,
    private val giftInfo: NewbieGiftPopupExtra.GiftInfo
): Function0<Unit> {
    override fun invoke() {
        // Missing room or gift fields go into the list as nulls rather than being dropped.
        LiveLogHelper.getInstance().log(
            LiveLogType.InduceSendNewbieClick,
            listOf(
                dialog.liveRoomItem?.broadcasterInfo?.userId,
                dialog.liveRoomItem?.channelId,
                giftInfo.giftInfo?.packageGiftItemBean?.giftInfo,
                0
            )
        )
    }
}
