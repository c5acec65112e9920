/*
 * Holds a nullable time range, each end given both as a raw Long and as a preformatted string.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondTimeItem(
    val startTime: Long?,
    val startTimeFormat: String?,
    val endTime: Long?,
    val endTimeFormat: String?
)
