/*
 * One data row with every field nullable, so any value may be absent and readers must supply their
 * own defaults.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Record(
    val showNameHtmlFormat: String?,
    val diamondNum: Long?,
    val formatTime: String?,
    val timeStamp: Long?,
    val roundId: String?,
    val currencyType: String?,
    val category: Int?
)
