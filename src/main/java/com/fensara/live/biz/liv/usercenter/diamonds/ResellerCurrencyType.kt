/*
 * Wraps a single nullable type string for a currency.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ResellerCurrencyType(
    val type: String?
)
