/*
 * Holds hang-up fields for a channel; the reason defaults to 1 and the strings default to empty.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class HangupArgs(
    var channelName: String? = "",
    var handUpReason: Int? = 1,
    var oppositeUserId: String? = "",
    var remark: String? = "",
    var requestNo: String? = ""
)
