/*
 * Holds one plugin behavior's outcome: a result string, duration, error message and extra data.
 */
package com.fensara.live.utils.logger

import com.live.logger.PluginBehavior
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PluginLog constructor(
    var result: String,
    var behavior: PluginBehavior,
    var during:Long = 0,
    var errmsg:String? = null,
    var ext:String? = null,
)
