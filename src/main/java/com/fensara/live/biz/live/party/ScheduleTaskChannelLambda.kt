/*
 * Periodic tick handler that works on the fragment's current channel. It refetches seat info and
 * room details and pulls the latest chat messages. Without a channel, the tick does nothing.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService

class ScheduleTaskChannelLambda(private val fragment: PartyRoomFragment) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        val channelId = fragment.searchRoomItem?.channelId ?: return
        LiveApiService.fetchSeatInfo(
            channelId, ScheduleTaskSuccessCallback(fragment)
        )
        LiveApiService.fetchRoomDetail(
            channelId, "", RoomInfoResponseCallback(fragment)
        )
        fragment.partyRoomViewModel.fetchChatMessageLatest(channelId)
    }
}
