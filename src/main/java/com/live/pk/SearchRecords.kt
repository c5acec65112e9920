/*
 * Pairs a searched user with an integer live-room status code.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SearchRecords(
    val user: SearchUserInfo, val liveRoomStatus: Int
)
