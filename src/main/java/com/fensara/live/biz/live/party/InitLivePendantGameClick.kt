/*
 * Click handler that reopens the game currently held by the shared GameStatusViewModel in the
 * model's channel; it does nothing while no game status is held.
 */
package com.fensara.live.biz.live.party

import android.view.View
import com.fensara.live.biz.game.openGame

class InitLivePendantGameClick(private val model: PartyRoomPatternViewModel) : (View) -> Unit {
    override fun invoke(v: View) {
        model.gameStatusViewModel.gameStatusLiveData.value?.game?.let { game ->
            game.openGame(model.activity, model.channelId)
        }
    }
}
