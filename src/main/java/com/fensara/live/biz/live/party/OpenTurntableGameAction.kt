/*
 * Launches the TURNTABLE room game for the current channel. The user counts as anchor when they
 * own or administer the room.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame

internal class OpenTurntableGameAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        val item = fragment.searchRoomItem
        // Nothing opens when the fragment has no room item or no pattern view model.
        if (item != null) {
            fragment.patternViewModel?.let {
                RoomGame.open(
                    it.activity,
                    it.searchRoomItem.channelId,
                    OpenType.TURNTABLE.type,
                    item.isRoomOwner || item.isRoomAdmin
                )
            }
        }
    }
}
