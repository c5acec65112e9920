/*
 * Read-only mute status: a flag, an end time and a message, each possibly null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RCStatusResp(
    val mute: Boolean?,
    val muteEndTime: Long?,
    val muteMessage: String?,
)
