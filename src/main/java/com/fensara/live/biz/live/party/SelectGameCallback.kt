/*
 * Forwards a chosen game's id and name unchanged to the fragment's selectGame.
 */
package com.fensara.live.biz.live.party

internal class SelectGameCallback(
    private val fragment: PartyRoomFragment,
) : (String, String) -> Unit {
    override fun invoke(gameId: String, gameName: String) {
        fragment.selectGame(gameId, gameName)
    }
}
