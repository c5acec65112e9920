/*
 * Pairs a country code with its name; either may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserIPCountry(
    var code: String?,
    var name: String?
)
