/*
 * Records an action and an optional extra, stamped with its creation time in milliseconds.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TryAnotehrEventLog(
    var action: String,
    var ext: String? = ""
) {
    var tm: Long = System.currentTimeMillis()
}
