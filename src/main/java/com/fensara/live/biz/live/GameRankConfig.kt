/*
 * Game rank settings: per-region game options and a list of RankTimeTypeConfig entries.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameRankConfig(
    val regionGameOptionList: List<GameRankCategory>?,
    val suportGameList: List<RankTimeTypeConfig>?,
)
