/*
 * Finishes the live room when a command arrives for the current channel, mapping the close reason
 * string to a numeric end reason.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomCommandMsg

internal class RegisterEventCommandHandler(
    private val fragment: PartyRoomFragment,
) : (LiveRoomCommandMsg) -> Unit {
    override fun invoke(msg: LiveRoomCommandMsg) {
        if (msg.channelId == fragment.roomItem?.channelId) {
            // Unknown or null reasons map to 6.
            val endReason = when (msg.reason) {
                "broadcaster-close" -> 4
                "admin-close" -> 5
                else -> 6
            }
            fragment.finishLive(reason = endReason, performFinishApi = true)
        }
    }
}
