/*
 * Compose content that shows the minimized room game view for the model's activity and channel.
 */
package com.fensara.live.biz.live.party

import androidx.compose.runtime.Composable
import com.fensara.live.biz.game.joy_game.RoomGameMinimizeView

class PatternGameMinimizeContent(private val model: PartyRoomPatternViewModel) {
    @Composable
    fun Content() {
        RoomGameMinimizeView(model.activity, model.channelId)
    }
}
