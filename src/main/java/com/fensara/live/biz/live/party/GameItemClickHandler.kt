/*
 * Adapts a numeric game click to the fragment's string-based selectGame, passing an empty second
 * argument.
 */
package com.fensara.live.biz.live.party

internal class GameItemClickHandler(
    private val receiver: PartyRoomFragment,
) : (Int) -> Unit {
    override fun invoke(gameId: Int) {
        val id = gameId.toString()
        receiver.selectGame(id, "")
    }
}
