/*
 * Groups the supported games under one region code; both fields may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameRankCategory(
    val regionCode: String?,
    val suportGameList: List<SuportGame>?,
)
