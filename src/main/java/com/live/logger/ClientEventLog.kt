/*
 * Client event record with a creation timestamp, an event name, nullable extra data and three
 * non-null extras that default to empty.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ClientEventLog(event: String? = "", extData: String? = "") {
    var tm: Long = System.currentTimeMillis()
    var event: String? = event
    var extData: String? = extData
    var extData1: String = ""
    var extData2: String = ""
    var extData3: String = ""
}
