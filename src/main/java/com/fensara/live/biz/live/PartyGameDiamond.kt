/*
 * Holds a game's consumed diamond amount as a nullable string rather than a number.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PartyGameDiamond(
    val gameConsumerDiamond: String?
)
