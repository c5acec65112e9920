/*
 * Received-gift description with identity, display, count and price fields; all default to null,
 * so partial data still builds.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveGiftReceived(
    var giftCode: String? = null,
    var giftName: String? = null,
    var giftType: Int? = null,
    var category: String? = null,
    var amount: Int? = null,
    var icon: String? = null,
    var price: Long? = null
)
