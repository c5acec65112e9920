/*
 * Timer task that refetches room info with the fetched room's channel id, else the essentials' id,
 * and skips when neither exists.
 */
package com.live

import java.util.TimerTask

class AuditoriumFetchTask(
    private val viewModel: AnchorLiveRoomViewModel
) : TimerTask() {
    override fun run() {
        val channelId = viewModel.roomInfo.value?.data?.channelId ?: viewModel.liveRoomEssential.value?.channelId
        if (channelId != null) {
            viewModel.fetchRoomInfo(channelId)
        }
    }
}
