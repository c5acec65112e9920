/*
 * Pairs a non-null channel id with its RTC token; both stay mutable.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveRoomEssential(
    var channelId: String,
    var rtcToken: String,
)
