/*
 * Holds an event name and five extra string slots, all defaulting to empty, plus the creation time
 * in milliseconds.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class VideoSdkEventLog(
        var event: String?=""
){
    var extData1: String? = ""
    var extData2: String? = ""
    var extData3: String? = ""
    var extData4: String? = ""
    var extData5: String? = ""
    var tm:Long =System.currentTimeMillis()
}
