/*
 * Holds an order number with its Google Play price details; every field is nullable and mutable.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GPProductInfo(
        var orderNo: String? = "",
        var gpPriceCurrencyCode: String? = "",
        var gpFormattedPrice: String? = "",
        var gpPriceAmountMicros: Long? = null
)
