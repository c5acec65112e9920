/*
 * Holds one user's diamond account as mutable fields. All are nullable except availableDiamond,
 * which defaults to zero when the source omits it.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondAccount(
    var accountId: Long? = null,
    var userType: Int? = null,

    var userId: Long? = null,

    var userName: String? = null,

    var availableDiamond: Long = 0,
    var purchaseDiamond: Long? = null,
    var giftDiamond: Long? = null,
    var status: Int? = null,
    var gameDiamondBalance: Long? = null,
    var normalDiamondBalance: Long? = null,
    var currencyType: String? = null
) {
    /**
     * Read-only alias for gameDiamondBalance, so it is null whenever that field is.
     */
    val gameDiamond get() = gameDiamondBalance
}
