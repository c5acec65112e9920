/*
 * Holds two nullable RankData entries and an integer sort value.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CoupleRankData(
    var broadcastetModel: RankData?,
    var userModel: RankData?,
    var sort: Int
)
