/*
 * Holds a call's category, channel name and the two user ids, all null by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CallStatusInfo (
    var category:String? = null,
    var channelName: String? = null,
    var fromUserId: String? = null,
    var toUserId: String? = null,
)
