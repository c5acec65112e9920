/*
 * Pairs an order number with an integer status, either possibly null.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class OrderRespone (
    var orderNo: String?,
    var status: Int?
)
