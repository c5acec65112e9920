/*
 * Menu callback that either reveals the music control in the room pattern or opens the room music
 * screen.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.party.music.RoomMusicActivity
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog

class GameGuideOrMusicAction(private val fragment: PartyRoomFragment, private val menuDialog: PartyMenuDialog) :
    () -> Unit {
    override fun invoke() {
        // With the game guide shown, the menu also closes; otherwise the menu stays open.
        if (fragment.isGameGuideShown) {
            fragment.patternViewModel?.setMusicVisible(true)
            menuDialog.dismiss()
        } else {
            RoomMusicActivity.start(menuDialog.requireContext())
        }
    }
}
