/*
 * Unconditional click handler that asks the view model to start the game on the dialog's channel.
 */
package com.fensara.live.biz.game.turntable

class StartButtonClickLambda(
    private val dialog: TurntableGameDialog
) : () -> Unit {
    override fun invoke() {
        dialog.viewModel.startGame(dialog.channelId)
    }
}
