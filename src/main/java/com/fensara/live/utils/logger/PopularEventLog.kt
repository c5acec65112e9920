/*
 * Carries an event name with four optional extra strings, each empty by default, plus its creation
 * time in epoch milliseconds.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PopularEventLog constructor(
    var event: String? = "",
    var extData: String? = ""
) {
    var extData1: String? = ""
    var extData2: String? = ""
    var extData3: String? = ""
    var tm: Long = System.currentTimeMillis()
}
