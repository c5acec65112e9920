/*
 * Describes a party background entry: its image, whether it is used or owned, and its prices, both
 * as one PriceInfo and as a list.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

/**
 * Only img is non-null; name and free are fixed after creation, while the other fields stay
 * mutable.
 */
@KeepNotProguard
data class PartyBgInfo(
    val img: String,
    val name: String?,
    val free: Boolean?,
    var using: Boolean?,
    var owned: Boolean?,
    var code: String?,
    var format: String?,
    var effectFile: String?,
    var dynamic: Boolean?,
    var priceInfo: PriceInfo?,
    var priceInfoList: List<PriceInfo>?
): Serializable {
    /**
     * One price option; it must stay Serializable because PartyBgInfo serializes it through
     * priceInfo and priceInfoList.
     */
    @KeepNotProguard
    data class PriceInfo(
        var code: String?,
        var amount: Long?,
        var amountName: String?,
        var amountUnit: String?,
        var currencyType: String?,
        var currencyAmount: Long?,
        var defaultPrice: Boolean?,
        var orderSort: Int?
    ) : Serializable
}
