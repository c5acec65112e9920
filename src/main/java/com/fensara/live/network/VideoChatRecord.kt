/*
 * Holds channel name, action name and client session id; actionTime defaults to
 * System.currentTimeMillis() taken when the instance is built.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class VideoChatRecord(
    var channelName: String? = "",
    var actionName: String? = "",
    var clientSessionId: String? = "",
    var actionTime: Long? = System.currentTimeMillis()
)
