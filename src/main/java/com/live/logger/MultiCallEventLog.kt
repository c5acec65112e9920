/*
 * Mutable record of one multi-party call event, with the same fields as LiveCallEventLog plus a
 * nullable groupName before the channel name.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepFields

@StabilityInferred(parameters = 1)
@KeepFields
class MultiCallEventLog(
    var groupName: String?,   //房间name
    var channelName: String?, //通话id
    var action: String,   //事件点
    var ext: String? = "",    //多余信息
    var ext2: String? = ""
) {
    var tm: Long = System.currentTimeMillis()
}
