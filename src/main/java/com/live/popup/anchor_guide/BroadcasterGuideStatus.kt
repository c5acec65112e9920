package com.live.popup.anchor_guide

import com.galderen.base.annotation.KeepNotProguard

/**
 * 播主引导页各状态查询
 */
@KeepNotProguard
data class BroadcasterGuideStatus(
    var currentStatus: String?,
    var finishValidHour: Boolean?
)
