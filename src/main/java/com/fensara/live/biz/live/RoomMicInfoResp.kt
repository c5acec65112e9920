/*
 * Holds a room's mic status and mute limits, and can be Java-serialized; canClose is transient, so
 * it is left out of serialization.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class RoomMicInfoResp(
    var micStatus: Int? = null, // 0：麦克风关闭，1：麦克风开启
    var maxCloseCount: Int? = null, // 麦克风禁言最大次数
    var curCloseCount: Int? = null, // 麦克风禁言当前已禁言次数
    var lastCloseTime: Long? = null, // 麦克风最后一次禁言时间
    var micCloseDurationSec: Long? = null, // 每次禁麦时长
) : Serializable {
    // 是否可以禁麦
    @Transient
    var canClose: Boolean = false
        get() = curCloseCount != maxCloseCount
        /**
         * Computed on each read from the counts: a current count of 2 against a maximum of 3 gives
         * true, and 3 of 3 gives false.
         */
        private set
}
