/*
 * Order request naming a goods code, a pay channel and a source, all empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CreateOrderArgs(
    var goodsCode: String? = "",
    var payChannel: String? = "",
    var source: String? = "",
)
