/*
 * The view model publishes timeItemList sorted newest start first.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondTime(
    val timeType: String?,
    val timeItemList: List<DiamondTimeItem>?
)
