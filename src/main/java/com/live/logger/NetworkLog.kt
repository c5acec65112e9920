/*
 * Mutable record of one network request: URL, response code, duration.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class NetworkLog (
    var url:String,
    var rspcode:Int,
    var duration:Long
)
