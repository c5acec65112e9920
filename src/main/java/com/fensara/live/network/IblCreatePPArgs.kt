/*
 * Holds goods code, pay channel, source and user id strings, plus an isApp flag defaulting to
 * true.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class IblCreatePPArgs(
    var goodsCode: String? = "",
    var payChannel: String? = "",
    var source: String? = "",
    var userId: String? = "",
    var isApp: Boolean? = true
)
