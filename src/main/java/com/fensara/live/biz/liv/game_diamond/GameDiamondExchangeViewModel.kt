/*
 * Holds exchange-screen state as observable flows; the home response stays null until a fetch
 * succeeds.
 */
package com.fensara.live.biz.liv.game_diamond

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class GameDiamondExchangeViewModel : ViewModel() {
    val diamondHomeResp = MutableStateFlow<GameDiamondExchangeDiamondHomeResp?>(null)
    val diamondBalance = MutableStateFlow(0)
    val viewModelIndex get() = diamondBalance
}
