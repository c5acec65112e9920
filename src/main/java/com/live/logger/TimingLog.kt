/*
 * Holds one timing record: a required name and trigger time, three optional extension strings that
 * default to null, and a duration defaulting to zero.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
class TimingLog (
    //类型名称，用于确认神策数据
    var name:String,
    //触发时间
    var timing:Long,
    //扩展1,用于区分按钮类型或其他type
    var ext:String? = null,
    //扩展2,channelId
    var ext2:String? = null,
    //扩展3,其他ID
    var ext3:String? = null,
    //闪页时长
    var during:Long = 0){


}
