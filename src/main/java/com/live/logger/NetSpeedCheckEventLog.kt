/*
 * Mutable result of one network speed check, holding the time taken, file sizes both as text and
 * as byte counts, a speed value, a size limit and start and end times.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
class NetSpeedCheckEventLog {
    var timeConsume: Long = 0   //耗时
    var localFileSize: String = ""  //localFile size
    var remoteFileSize: String = "" //remoteFile size
    var localFileSizeByte: Long = 0  //localFile size
    var remoteFileSizeByte: Long = 0 //remoteFile size
    var kbPerSecond: Int = 0
    var limitSize: String = ""
    var starTime: Long = 0
    var endTime: Long = 0
    /**
     * Unlike starTime and endTime, which stay 0 until set, tm already holds the creation time.
     */
    var tm: Long = System.currentTimeMillis()
}
