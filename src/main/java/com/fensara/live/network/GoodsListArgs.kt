/*
 * Holds pay channel and invitation id strings, both defaulting to empty.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GoodsListArgs(
    var payChannel: String? = "",
    var invitationId: String? =""
)
