/*
 * Periodic tick handler that works on the fragment's current channel. It refetches seat info and
 * room details and pulls the latest chat messages. Without a channel, the tick does nothing.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.fensara.live.biz.live.LiveApiService

class ScheduleTaskChannelLambda(private val fragment: PartyRoomFragment) : Function1<Long, Unit> {
    // One callback for every tick, so its banner observer is added once.
    private val roomInfoCallback = RoomInfoResponseCallback(fragment)

    override fun invoke(tick: Long) {
        val channelId = fragment.searchRoomItem?.channelId ?: return
        fragment.lifecycleScope.launch { PartyRoomManager.refreshSeatList() }
        LiveApiService.fetchRoomDetail(
            channelId, "", roomInfoCallback
        )
        fragment.partyRoomViewModel.fetchChatMessageLatest(channelId)
    }
}
