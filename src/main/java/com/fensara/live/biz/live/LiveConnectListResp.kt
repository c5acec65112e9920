/*
 * Holds an optional timestamp and users list; both default to null when omitted.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveConnectListResp(
    var timestamp: Long? = null,
    var users: List<LiveConnectUser>? = null
)
