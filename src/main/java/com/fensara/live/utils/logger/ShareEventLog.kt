/*
 * Holds a share event with extra strings, timestamped in epoch milliseconds at construction.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ShareEventLog constructor(
    var event: String? = "",
    var extData: String? = ""
) {
    var extData1: String = ""
    var tm: Long = System.currentTimeMillis()
}
