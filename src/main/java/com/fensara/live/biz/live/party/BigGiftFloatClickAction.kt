/*
 * Handles a tap on the big gift notice float. Only a non-null, non-empty channelId logs a
 * LiveClickFloatV2 click and makes the fragment jump to that room tagged big_float; any other
 * value does nothing.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.luckygift.BigGiftNoticeItemView

internal class BigGiftFloatClickAction(
    private val bigGiftNoticeItemView: BigGiftNoticeItemView,
    private val fragment: PartyRoomFragment,
) : () -> Unit {
    override fun invoke() {
        bigGiftNoticeItemView.channelId?.let { channelId ->
            if (channelId.isNotEmpty()) {
                LiveLogHelper.getInstance().logClick(LiveLogType.LiveClickFloatV2)
                fragment.jumpToLiveRoom(channelId, "big_float")
            }
        }
    }
}
