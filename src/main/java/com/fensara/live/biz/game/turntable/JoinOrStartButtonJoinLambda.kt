/*
 * Join handler: unless already joined, asks the view model to join the channel's turntable game,
 * passing the host activity.
 */
package com.fensara.live.biz.game.turntable

class JoinOrStartButtonJoinLambda(
    private val joined: Boolean,
    private val dialog: TurntableGameDialog
) : () -> Unit {
    override fun invoke() {
        if (!joined) {
            dialog.viewModel.joinTurntableGame(dialog.channelId, dialog.requireActivity())
        }
    }
}
