package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * The install event HomeActivity reports once per install; kept from shrinking so field names
 * stay stable when serialized.
 */
@KeepNotProguard
class UserInstall {
    var event: String? = null
    var tm: Long = System.currentTimeMillis()
}
