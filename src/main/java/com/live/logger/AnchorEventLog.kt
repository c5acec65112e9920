/*
 * Holds one anchor event record: its name, its creation time in milliseconds, and five free-form
 * extra fields that start empty.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AnchorEventLog(event: String? = "") {
    var event: String? = event
    var tm: Long = System.currentTimeMillis()
    var extData1: String? = ""
    var extData2: String? = ""
    var extData3: String? = ""
    var extData4: String? = ""
    var extData5: String? = ""
}
