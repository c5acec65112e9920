/*
 * Mutable record of one invite event with extra information and an elapsed duration, which
 * defaults to 0 but may be null.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
class InviteEventLog(
    var event: String? = "",  //事件点
    var ext: String? = "",    //多余信息
    var duration: Long? = 0   //耗时
) {
    var tm: Long = System.currentTimeMillis()
}
