/*
 * Record of a call channel action; action is required, others optional.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepFields

/**
 * 1v1、多人输入输出事件统计
 */
@KeepFields
class LiveCallEventLog(
    var channelName: String?,
    var action: String,
    var ext: String? = "",
    var ext2: String? = ""
) {
    /**
     * Construction time in milliseconds.
     */
    var tm: Long = System.currentTimeMillis()
}
