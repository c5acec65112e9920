/*
 * Pairs a credit amount with a diamond amount, both kept as nullable strings.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserCharmExchangeItem(
    var credit: String?,
    var diamond: String?,
)
