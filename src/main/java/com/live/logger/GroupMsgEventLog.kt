/*
 * Mutable record of one group message event, holding its text, a text size, an image URL and a
 * creation timestamp.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
class GroupMsgEventLog(
    var event: String? = "",  //事件
) {
    var text: String? = ""
    var text_size = 0
    var img_url: String? = ""
    var tm: Long = System.currentTimeMillis()
}
