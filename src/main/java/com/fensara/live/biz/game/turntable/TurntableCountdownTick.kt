/*
 * Advances the turntable dialog by one countdown tick: the angle flips, and the current game state
 * decides whether the countdown drops and game info is refreshed; when the END countdown runs out,
 * round data is cleared and the state returns to PREPARE.
 */
package com.fensara.live.biz.game.turntable

internal suspend fun onCountdownTick(
    dialog: TurntableGameDialog,
    tick: Long
) {
    val vm = dialog.viewModel

    // Flips between 0 and 20 on each tick, so two ticks bring it back to where it started.
    vm.angleState.value = if (vm.angleState.value == 0f) 20f else 0f

    when (vm.gameState.value) {
        TurntableState.PREPARE -> {
            vm.fetchTurntableGameInfo(dialog.channelId, vm.gameInfo.value?.gameLog?.gameLogId, vm.cursorGameFlowId)
        }

        TurntableState.JOIN -> {
            vm.countdownSeconds.value.takeIf { it >= 1 }?.let {
                vm.setCountdownSeconds(it - 1)
            }
            vm.fetchTurntableGameInfo(dialog.channelId, vm.gameInfo.value?.gameLog?.gameLogId, vm.cursorGameFlowId)
        }

        TurntableState.ADD_BET -> {
            // In ADD_BET a countdown already at 0 is not lowered; the loading dialog is shown
            // instead.
            vm.countdownSeconds.value
                .takeIf { it >= 1 }
                ?.let { vm.setCountdownSeconds(it - 1) }
                ?: run { if (!dialog.loadingDialog.isShowing()) dialog.loadingDialog.show() }
            vm.fetchTurntableGameInfo(dialog.channelId, vm.gameInfo.value?.gameLog?.gameLogId, vm.cursorGameFlowId)
        }

        TurntableState.END -> {
            if (dialog.loadingDialog.isShowing()) dialog.loadingDialog.dismiss()
            vm.countdownSeconds.value
                .takeIf { it >= 1 }
                ?.let { vm.setCountdownSeconds(it - 1) }
                ?: run {
                    // The round is over, so its info, winner and flow cursor are dropped before
                    // the next refresh.
                    vm.gameInfo.value = null
                    vm.winnerIndex.value = null
                    vm.cursorGameFlowId = null
                    // Only the last pending list is cleared, and only when it is actually mutable.
                    vm.flowList.replayCache.lastOrNull()?.let { list -> (list as? MutableList<*>)?.clear() }
                    vm.gameState.value = TurntableState.PREPARE
                }
        }

        else -> {}
    }
}
