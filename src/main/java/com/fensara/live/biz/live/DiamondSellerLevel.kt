/*
 * Holds one seller level's configuration as a data class, and its companion keeps the string codes
 * that a level's code field can be compared against.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 卖家等级配置。
 */
@KeepNotProguard
data class DiamondSellerLevel(
    val code: String?,
    val name: String?,
    val icon: String?,
    val gteSellingDiamond: Long?,
    val firstUpgradeDiamondBonus: Long?,
) {
    /**
     * Codes are compile-time string constants, so callers compare them with equals against code,
     * never by numeric order.
     */
    companion object {
        // 卖家等级码
        const val CODE_SELLER_NEW = "1000"
        const val CODE_SELLER_GOLD = "1001"
        const val CODE_SELLER_SILVER = "1002"
        const val CODE_SELLER_BRONZE = "1003"
        const val CODE_SELLER_INACTIVE = "1004"
        /**
         * Being private, this code is reachable only from inside this class.
         */
        private const val CODE_NOT_SELLER = "2010"

        // 二级卖家码
        const val CODE_SECOND_SELLER = "2001"
        const val CODE_SECOND_SELLER_NEW = "2011"
        private const val CODE_SECOND_SELLER_ACTIVE = "2012"
        const val CODE_SECOND_SELLER_SENIOR = "2013"
        private const val CODE_SECOND_SELLER_INVALID = "2014"
    }
}
