/*
 * Carries optional data with a ResultCode status and an optional message.
 */
package com.fensara.live.dialogs.activity_banner

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Result<T>(
    var data: T? = null,
    var code: ResultCode,
    var msg: String? = null
)
