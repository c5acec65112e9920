/*
 * Passes a scheduled tick only when the strategy is enabled, the room is not RTMP, and a channel
 * id exists.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.utils.LiveStrategyModel

internal class ScheduleTaskRtmpFilter(private val fragment: PartyRoomFragment) : (Long) -> Boolean {
    override fun invoke(tick: Long): Boolean {
        if (!LiveStrategyModel.isRtmpStrategyEnabled) return false
        if (fragment.roomItem?.isRtmpRoom == true) return false
        return PartyRoomManager.channelId != null
    }
}
