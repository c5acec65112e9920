/*
 * Carries purchase options: an optional promotion flag and a pay channel that defaults to "GP".
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondsGoodsArg(
    var isPromotion: Boolean? = null,

    var payChannel: String = "GP"
)
