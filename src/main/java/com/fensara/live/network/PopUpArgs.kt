/*
 * Holds the same two nullable fields as PickUpArgs, with the channel name declared first.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PopUpArgs(
    var channelName: String? = "",
    var requestNo: String? = "",
)
