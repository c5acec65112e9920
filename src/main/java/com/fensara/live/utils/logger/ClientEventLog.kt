/*
 * Event record with an event name and four extra-data fields; tm holds epoch milliseconds taken at
 * construction.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ClientEventLog(
    var event: String? = "",
    var extData: String? = "",
) {
    var extData1 : String = ""
    var extData2 : String = ""
    var extData3 : String = ""
    var tm: Long = System.currentTimeMillis()
}
