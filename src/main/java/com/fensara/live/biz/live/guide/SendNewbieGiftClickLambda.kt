/*
 * Click handler for the newbie gift dialog. When passed 1, it builds a one-gift combo event and
 * pushes it to LiveRoomSocketEventCenter. For any value, it then logs an InduceSendNewbieClick
 * entry with room and gift details.
 */
package com.fensara.live.biz.live.guide

import com.fensara.live.biz.liv.usercenter.user_task.NewbieGiftPopupExtra
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.utils.generateComboId

class SendNewbieGiftClickLambda(
    private val giftInfo: NewbieGiftPopupExtra.GiftInfo,
    private val dialog: InduceSendNewbieGiftDialog,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (p1 == 1) {
            val combo = ComboEvent()
            combo.comboId = generateComboId()
            combo.giftBean = giftInfo.giftInfo?.packageGiftItemBean?.toGiftItemBean()
            combo.lastComboTime = System.currentTimeMillis()
            // Display and send counts are both one, so the combo stands for a single gift.
            combo.curNeedDisplayNum = 1L
            combo.curNeedSendNum = 1L
            LiveRoomSocketEventCenter.comboEventRelay.accept(combo)
        }
        // The trailing 1 in the payload stays fixed whatever p1 is.
        LiveLogHelper.getInstance().log(
            LiveLogType.InduceSendNewbieClick,
            listOf(
                dialog.liveRoomItem?.broadcasterInfo?.userId,
                dialog.liveRoomItem?.channelId,
                giftInfo.giftInfo?.packageGiftItemBean?.giftInfo,
                1
            )
        )
    }
}
