/*
 * Does nothing for null info; an enabled game only fills state and config that are still null, so
 * repeated calls keep the current round.
 */
package com.fensara.live.biz.game.turntable

import com.fensara.live.utils.ToastUtils

/**
 * Starts the game state and loads the config, or closes the dialog when the game is off.
 */
internal suspend fun handleGameInfo(
    dialog: TurntableGameDialog,
    info: SwGameInfoResp?
) {
    if (info == null) return
    val vm = dialog.viewModel

    if (info.enableSuperWinner == true) {
        if (vm.gameState.value == null) {
            vm.gameState.value = TurntableState.PREPARE
        }

        if (vm.gameConfig.value == null) {
            vm.fetchTurntableGameConfig()
        }
    } else {
        // With checkSuperWinner set, a disabled game keeps the dialog open and reloads its config.
        if (!vm.checkSuperWinner) {
            ToastUtils.show("Game not turned on")
            dialog.dismiss()
            return
        }

        vm.fetchTurntableGameConfig()
    }
}
