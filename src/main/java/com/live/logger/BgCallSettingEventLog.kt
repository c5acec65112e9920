/*
 * Records a background call setting action and optional extra text, stamped at creation in
 * milliseconds.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class BgCallSettingEventLog(action:String, ext:String? = "") {
    var action:String = action
    var ext:String? = ext
    var tm:Long = System.currentTimeMillis()
}
