/*
 * Turns the microphone on for the room currently shown. It selects that room only if the call
 * returns true and a channel id was known.
 */
package com.live.addition

class InitViewMicroAction(private val fragment: AnchorLiveAdditionFragment) {
    suspend fun run() {
        val channelId = fragment.liveRoomViewModel.roomInfo.value?.data?.channelId
        val b = fragment.streamViewModel.triggerMicro(
            fragment.childFragmentManager,
            channelId,
            true, true
        )
        if (b && channelId != null) {
            fragment.liveRoomViewModel.fetchRoomInfo(channelId)
        }
    }
}
