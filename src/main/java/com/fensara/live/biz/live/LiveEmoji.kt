/*
 * Holds one live emoji entry; every field is nullable, so absent values stay null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveEmoji(
    var code: String?,
    var unlockLevel: Int?,
    var unlockType: Int?,
    var mediaType: String?,
    var url: String?,
)
