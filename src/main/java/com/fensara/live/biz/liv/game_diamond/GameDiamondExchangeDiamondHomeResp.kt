/*
 * Response holding the exchange rates; rateList stays null when absent.
 */
package com.fensara.live.biz.liv.game_diamond

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameDiamondExchangeDiamondHomeResp(
    val rateList: List<Rate>? = null,
)
