/*
 * Holds one rule entry's title, content and image, each optional and null by default.
 */
package com.fensara.live.biz.liv.game_diamond

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameDiamondRule(
    val title: String? = null,
    val content: String? = null,
    val image: String? = null
)
