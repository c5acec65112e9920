/*
 * Suspends while collecting RoomGame.matchedState, showing cvGame when matched and hiding it
 * otherwise; it returns only when the flow completes or its coroutine is cancelled.
 */
package com.fensara.live.biz.live.party

import android.view.View
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import kotlinx.coroutines.flow.collectLatest

class PatternGameVisibilityCollector(private val view: PartyRoomPatternView) {
    suspend fun collect() {
        RoomGame.matchedState.collectLatest { matched ->
            view.binding.cvGame.visibility = if (matched) View.VISIBLE else View.GONE
        }
    }
}
