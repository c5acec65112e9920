/*
 * Launches a room game of the SUD_SDK open type for the current channel, passing the room item's
 * monsterCrushGameInfo. It does nothing when the fragment has no room item or no pattern view
 * model.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame

internal class OpenMonsterCrushGameAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.searchRoomItem != null) {
            fragment.patternViewModel?.let {
                RoomGame.open(
                    it.activity,
                    it.searchRoomItem.channelId,
                    OpenType.SUD_SDK.type,
                    it.searchRoomItem.monsterCrushGameInfo
                )
            }
        }
    }
}
