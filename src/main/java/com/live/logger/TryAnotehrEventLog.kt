package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

/**
 * <p>Title: TryAnotehrEventLog</p>
 *
 */
@StabilityInferred(parameters = 1)
@KeepNotProguard
class TryAnotehrEventLog(
    //动作，比如show，click_ta，click_replace,
    var action:String,
    //影响坑位，比如 personal_custom_jewelry
    var ext:String? = ""){

    //事件时间
    var tm:Long = System.currentTimeMillis()

}
