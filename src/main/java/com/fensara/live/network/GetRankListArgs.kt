/*
 * Holds a single nullable count, which defaults to zero when omitted.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GetRankListArgs(
    var count: Int? = 0
)
