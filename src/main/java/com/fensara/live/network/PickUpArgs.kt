/*
 * Holds a request number and a channel name, both nullable and empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PickUpArgs(
    var requestNo: String? = "",
    var channelName: String? = "",
)
