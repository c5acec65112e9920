/*
 * Holds a live-call action record; channelName may be null, and tm records the construction time.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepFields

@KeepFields
class MetuLiveCallEventLog(
    var channelName: String?,
    var action: String,
    var ext: String? = "",
    var ext2: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
