/*
 * Event record whose tm is set to wall-clock milliseconds when it is constructed.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AFEventLog(
    var event: String? = "",
    var extData: String? = "",
) {
    var extData1 : String = ""
    var tm: Long = System.currentTimeMillis()
}
