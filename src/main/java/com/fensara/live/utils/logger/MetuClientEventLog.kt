/*
 * Holds a client event record with three extra text fields that start empty, plus the construction
 * time in tm.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class MetuClientEventLog(var event: String? = "", var extData: String? = "") {
    var extData1:String = ""
    var extData2:String = ""
    var extData3:String = ""
    var tm: Long = System.currentTimeMillis()
}
