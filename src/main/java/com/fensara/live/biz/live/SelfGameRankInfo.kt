/*
 * Holds a rank, score and prevDiffScore, each a nullable Long.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SelfGameRankInfo(
    val rank: Long?,
    val score: Long?,
    val prevDiffScore: Long?
)
