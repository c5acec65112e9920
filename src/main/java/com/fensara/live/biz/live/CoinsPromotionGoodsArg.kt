/*
 * Holds an optional goods category and pay channel, both null by default.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CoinsPromotionGoodsArg(
var category: String? = null,
    var payChannel: String? = null,
)
