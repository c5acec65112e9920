/*
 * Pairs a nullable game diamond count with a nullable diamond count.
 */
package com.fensara.live.biz.liv.game_diamond

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Rate(
    val gameDiamond: Long?,
    val diamond: Long?
)
