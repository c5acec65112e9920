/*
 * Request body naming a channel and a request number, both empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CallDurationArgs(
    var channelName: String? = "",
    var requestNo: String? = "",
)
