/*
 * Pairs a non-null list of ranked entries with an optional SelfGameRankInfo.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameCategoryRankResp(
    val rankInfoList: List<GameCategoryRank>,
    val selfRankInfo: SelfGameRankInfo?
)
