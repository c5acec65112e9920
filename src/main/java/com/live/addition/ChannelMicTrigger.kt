/*
 * Collects flow values; on true it triggers the anchor microphone for the current room's channel
 * through the stream view model.
 */
package com.live.addition

import kotlinx.coroutines.flow.FlowCollector

class ChannelMicTrigger(val fragment: AnchorLiveAdditionFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a Boolean throws ClassCastException here.
        if (value as Boolean) {
            // 主播麦
            fragment.streamViewModel.triggerMicro(
                fragment.childFragmentManager,
                fragment.liveRoomViewModel.roomInfo.value?.data?.channelId,
                true,
                false
            )
        }
    }
}
