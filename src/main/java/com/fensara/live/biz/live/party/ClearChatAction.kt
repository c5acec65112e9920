/*
 * Clears the room chat and refreshes it, then asks the anchor live API to clean up the current
 * channel.
 */
package com.fensara.live.biz.live.party

import com.live.web.AnchorLiveApiService

internal class ClearChatAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearChatAndRefresh()
        AnchorLiveApiService.instance.liveCleanUp(fragment.searchRoomItem?.channelId)
    }
}
