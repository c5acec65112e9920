/*
 * Compose content that renders the lucky-bag tip from the model's luckyBagState flow and activity.
 */
package com.fensara.live.biz.live.party

import androidx.compose.runtime.Composable
import com.fensara.live.biz.lucky_bag.LuckyBagTipView

class PatternLuckyBagContent(private val model: PartyRoomPatternViewModel) {
    @Composable
    fun Content() {
        LuckyBagTipView(model.luckyBagState, model.activity)
    }
}
