package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 开播任务
 */
@KeepNotProguard
data class LiveTaskDay(
    var dayTime:Long?,
    var isToday: Boolean?,
    var curDayCredit:Long?)
