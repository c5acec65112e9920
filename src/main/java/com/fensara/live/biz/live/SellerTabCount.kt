/*
 * Holds a fixed tabKey with a count and tabName that can be reassigned.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SellerTabCount(
    val tabKey: String?,
    var count: Long?,
    var tabName: String?
)
