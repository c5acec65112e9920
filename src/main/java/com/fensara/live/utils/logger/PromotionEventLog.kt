/*
 * Pairs an event name with a code, timestamped in epoch milliseconds when constructed.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PromotionEventLog constructor(
    var event: String? = "",
    var code: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
