/*
 * Pairs a mobile string with a flag saying whether it exists.
 */
package com.fensara.live.biz.login

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MobileExist(
        var existed: Boolean,
        var mobile: String
)
