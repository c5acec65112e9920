/*
 * Describes one payment method option with an id, name, icon and nullable selected flag.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ResellerPaymentDetail(
    val icon: String?,
    val id: String?,
    val name: String?,
    val selected: Boolean?
)
