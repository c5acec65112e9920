/*
 * Immutable game rank entry: icon, id, name and rank, all nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RankGame(
    val gameIcon: String?,
    val gameId: Int?,
    val gameName: String?,
    val rank: Int?,
)
