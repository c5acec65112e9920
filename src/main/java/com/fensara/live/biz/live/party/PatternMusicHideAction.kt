/*
 * Action that hides the party-room music view through the model.
 */
package com.fensara.live.biz.live.party

class PatternMusicHideAction(private val model: PartyRoomPatternViewModel) : () -> Unit {
    override fun invoke() {
        model.setMusicVisible(false)
    }
}
