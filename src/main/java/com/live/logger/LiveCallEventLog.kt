/*
 * Mutable record of one call event: action must be given, channelName may be null, and both extra
 * fields default to empty strings.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepFields

@StabilityInferred(parameters = 1)
@KeepFields
class LiveCallEventLog(
    var channelName: String?, //通话id
    var action: String,   //事件点
    var ext: String? = "",    //多余信息
    var ext2: String? = ""
) {
    var tm: Long = System.currentTimeMillis()
}
