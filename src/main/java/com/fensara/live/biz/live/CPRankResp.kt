/*
 * Bundles the current rank list, the caller's own rank, a previous period's info, dates, remaining
 * time and tips; only requestTime can be reassigned.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CPRankResp(
    val lastPeriodCp: CPRankInfo?,
    val rankCpNodeList: List<CPRankItem>?,
    val selfRank: SelfCPRank?,
    val startDate: String?,
    val endDate: String?,
    val remainTime: Long?,
    val rankTips: String?,
    var requestTime: Long?
)
