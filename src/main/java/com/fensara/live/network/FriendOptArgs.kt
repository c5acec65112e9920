/*
 * Mutable holder for follow user id, request number and channel id.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class FriendOptArgs(
    var followUserId: String? = "",
    var requestNo: String? = "",
    var channelId: String? = null
)
