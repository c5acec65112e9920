/*
 * Holds a ranking event name and two extra strings, timestamped in epoch milliseconds at
 * construction.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class RankEventLog constructor(
    var event: String? = "",
    var extData1: String? = "",
    var extData2: String? = ""
) {
    var tm: Long = System.currentTimeMillis()
}
