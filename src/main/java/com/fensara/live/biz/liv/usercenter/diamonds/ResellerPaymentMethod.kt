/*
 * Holds a reseller payment method's id, which may be null.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ResellerPaymentMethod(
    val id: Int?
)
