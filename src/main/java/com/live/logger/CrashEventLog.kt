/*
 * Crash record stamped at creation, carrying crash type and time from the constructor, with
 * business and page fields left empty until set.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CrashEventLog(crash_type: String? = "", crash_time: String? = "") {
    var tm: Long = System.currentTimeMillis()
    var crash_type: String? = crash_type
    var crash_time: String? = crash_time
    var crash_biz: String? = ""
    var crash_page: String? = ""
}
