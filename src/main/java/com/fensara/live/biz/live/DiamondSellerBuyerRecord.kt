/*
 * Holds one buyer's diamond transfer summary, and every field is nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

/**
 * Only the two time labels are var, so they can be set after construction.
 */
@KeepNotProguard
data class DiamondSellerBuyerRecord(
    val userInfo : UserInfo?,
    val online : Boolean?,
    val lastTransferTime : Long?,
    val transferDiamond : Long?,
    val transferCount : String?,
    val firstTransferTime : Long?,
    var firstTransferTimeLabel: String?,
    var lastTransferTimeLabel: String?
) {

}
