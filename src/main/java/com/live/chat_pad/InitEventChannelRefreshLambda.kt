/*
 * Refetches the latest chat messages for the current channel only on timestamps divisible by 10,
 * and only when a channelId exists.
 */
package com.live.chat_pad

class InitEventChannelRefreshLambda(private val fragment: AnchorChatPadFragment) {

    suspend operator fun invoke(timestamp: Long) {
        if (timestamp % 10 == 0L) {
            val channelId = fragment.liveRoomViewModel.liveRoomEssential.value?.channelId
            channelId?.let {
                fragment.viewModel.fetchChatMessageLatest(channelId)
            }
        }
    }
}
