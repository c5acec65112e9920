/*
 * Holds request number, channel name, channel uid and user id, all defaulting to empty.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class JoinArgs(
    var requestNo: String? = "",
    var channelName: String? = "",
    var channelUid: String? = "",
    var userId: String? = ""
)
