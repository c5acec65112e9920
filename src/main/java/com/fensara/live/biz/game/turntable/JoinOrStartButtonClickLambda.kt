/*
 * Start-button handler: when canStart was true at creation, it asks the view model to update the
 * channel's game state.
 */
package com.fensara.live.biz.game.turntable

class JoinOrStartButtonClickLambda(
    private val canStart: Boolean,
    private val dialog: TurntableGameDialog
) : () -> Unit {
    override fun invoke() {
        if (canStart) {
            dialog.viewModel.updateGameState(dialog.channelId)
        }
    }
}
