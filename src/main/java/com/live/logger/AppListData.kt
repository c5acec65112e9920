/*
 * Wraps one data string with the millisecond time it was created.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AppListData(data: String? = "") {
    var data:String? = data
    var tm:Long = System.currentTimeMillis()
}
