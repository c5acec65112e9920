/*
 * One day's entry: its time, a today flag and its value, each nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SouthAsiaLiveTaskDay(
    var dayTime: Long?,
    var isToday: Boolean?,
    var curDayValue: Long?,
)
