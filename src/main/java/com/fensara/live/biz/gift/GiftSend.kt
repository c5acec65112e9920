/*
 * Gift entry parsed from the gift list responses; code is matched against giftDisplayMap keys and
 * special-gift codes.
 */
package com.fensara.live.biz.gift

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GiftSend(
    var code: String? = "",
    var coinPrice: Int? = 0,
    var name: String? = "",
    var sortNo: Int? = 0,
    var uuid: String? = "",
    var count: Int? = 0,
    var giftDesc: String? = "",
    var iconPath: String? = "",
    var iconThumbPath: String? = "",
)
