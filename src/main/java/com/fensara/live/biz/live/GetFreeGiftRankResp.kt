/*
 * Response for one ranking page: paging fields, the anchor's own entry, the rank list, and two
 * award rule lists with no defaults, so both must be passed.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GetFreeGiftRankResp(val currentPage: Int? = null,
                               val hasNext: Boolean? = null,
                               var anchorRank: FreeGiftRankData? = null,
                               var ranks: List<FreeGiftRankData>? = null,
                               var cumulativeCountAwardRules: List<FreeGiftAwardLevel>?,
                               var topRankingAwardRules: List<FreeGiftAwardLevel>?)
