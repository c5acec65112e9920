/*
 * Immutable pair of an order number and a URL string.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class IblPPOrderInfo(
    val orderNo: String,
    val url: String
)
