package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * PING结果
 */
@KeepNotProguard
class LivePingResult(
    val result: Map<String, Double>,
    val bestDomain: String?,
    val isSocketDomain: Boolean,
) : BaseEventData()
