/*
 * Wraps the nullable leave time returned when an anchor leaves.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorLeaveResp(
    val leaveTime: Long?
)
