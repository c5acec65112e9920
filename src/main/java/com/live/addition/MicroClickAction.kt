/*
 * Switches the microphone on or off for a given room through the stream view model. It selects
 * that room only when the call returns true and the room has a channel id.
 */
package com.live.addition

import com.live.bean.AnchorSearchLiveRoomItem

class MicroClickAction(
    private val roomInfo: AnchorSearchLiveRoomItem?,
    private val fragment: AnchorLiveAdditionFragment,
    private val open: Boolean
) {
    suspend fun run() {
        val channelId = roomInfo?.channelId
        val b = fragment.streamViewModel.triggerMicro(
            fragment.childFragmentManager,
            channelId,
            open, true
        )
        if (b && channelId != null) {
            fragment.liveRoomViewModel.fetchRoomInfo(channelId)
        }
    }
}
