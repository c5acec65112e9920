/*
 * Immutable request holding the credit and diamond amounts and a rate type.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CharmFlowExchangeReq(
    val credit: Long,
    val diamond: Long,
    val rateType: Int,
)
