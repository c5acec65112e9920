/*
 * Pairs a user id with an isOpen string, stamped with the time the object was created.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CameraSwitchLog(
    var userId: String? = "",
    var isOpen: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
