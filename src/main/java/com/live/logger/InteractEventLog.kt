/*
 * Mutable record of one interaction message event, with its source, type and channel name.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

/**
 * 互动消息事件
 */
@StabilityInferred(parameters = 1)
@KeepNotProguard
class InteractEventLog(
    var event: String = ""  //事件
) {
    var source: String = ""
    var type: String = ""
    var channelName: String = ""
    /**
     * Defaults to 1, so an event counts as shown unless the caller changes it.
     */
    var isShow: Int = 1
    var tm: Long = System.currentTimeMillis()
}
