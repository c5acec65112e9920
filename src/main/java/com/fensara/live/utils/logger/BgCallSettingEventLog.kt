/*
 * Records one action with optional extra text, timestamped at construction in epoch milliseconds.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class BgCallSettingEventLog(
    var action: String,
    var ext: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
