/*
 * Crash record in which crash_time is a string the caller supplies, while tm holds the epoch
 * milliseconds of object creation.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CrashEventLog(
    var crash_type: String? = "",
    var crash_time: String? = "",
) {
    var crash_biz: String? = ""
    var crash_page: String? = ""
    var tm: Long = System.currentTimeMillis()
}
