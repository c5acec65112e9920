/*
 * Handles a tap on the party game notice float. When the item view's channelId is non-null and
 * non-empty, it logs a LiveClickFloat click and sends the fragment to that room with source
 * game_float; otherwise the tap is ignored.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.luckygift.PartyGameNoticeItemView

internal class PartyGameFloatClickAction(
    private val partyGameNoticeItemView: PartyGameNoticeItemView,
    private val fragment: PartyRoomFragment,
) : () -> Unit {
    override fun invoke() {
        partyGameNoticeItemView.channelId?.let { channelId ->
            if (channelId.isNotEmpty()) {
                LiveLogHelper.getInstance().logClick(LiveLogType.LiveClickFloat)
                fragment.jumpToLiveRoom(channelId, "game_float")
            }
        }
    }
}
