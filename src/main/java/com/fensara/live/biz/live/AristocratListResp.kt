package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Aristocracy List about to be purchased
 */
@KeepNotProguard
data class AristocratListResp(
    /**
     * Current aristocrat id
     */
    var currentAristocratId: Long,
    /**
     * Total number of equity badges
     */
    var totalEquityCount: Int,
    var list: List<AristocratInfo>
)
