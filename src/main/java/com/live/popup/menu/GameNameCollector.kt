/*
 * Collects game names and, on each emission, ties the game list to the dialog's activity
 * lifecycle, then asks for a reload.
 */
package com.live.popup.menu

import kotlinx.coroutines.flow.FlowCollector

// On every non-empty game name, observes the game list and reloads it for the current input text.
class GameNameCollector(private val dialog: LiveMenuDialog) : FlowCollector<String> {
    private val gameListHandler by lazy { UpdateGameListResultHandler(dialog) }

    override suspend fun emit(value: String) {
        dialog.joyGameViewModel.gameList.removeObserver(gameListHandler)
        dialog.joyGameViewModel.gameList.observe(dialog.activity, gameListHandler)
        // The query is the party room's input text, not the emitted name.
        dialog.joyGameViewModel.loadGames(dialog.partyRoomViewModel.inputText.value)
    }
}
