/*
 * Makes the music entry visible through the pattern view model, which is skipped if that is null.
 * It always sets isGameGuideShown to true.
 */
package com.fensara.live.biz.live.party

/**
 * Show the music entry and mark the game guide as shown.
 */
class MusicEntryShowHandler(private val fragment: PartyRoomFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.patternViewModel?.setMusicVisible(true)
        fragment.isGameGuideShown = true
    }
}
