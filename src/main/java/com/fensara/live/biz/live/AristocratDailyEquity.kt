/*
 * Holds one nullable Long diamond amount, null by default.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratDailyEquity(
    var diamondAmount: Long? = null
)
