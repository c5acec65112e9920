/*
 * Opens the fragment's game rank dialog with the fixed "Gamer" argument.
 */
package com.fensara.live.biz.live.party

internal class SouthAsiaTaskAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        PartyRoomFragment.showGameRankDialog(fragment, "Gamer")
    }
}
