/*
 * Mutable record of one IM push event, keyed by event name, message id and target id, with a free
 * extra field.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
class IMPushEventLog(
    var event: String? = "",  //事件
    var recordId: String? = "",  //消息id
    var targetId: String? = "",  //目标id
    var ext: String? = ""   //多余字段
) {
    /**
     * Epoch milliseconds taken when the object is built; it can be reassigned.
     */
    var tm: Long = System.currentTimeMillis()
}
