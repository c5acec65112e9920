/*
 * Holds a channel id and audio and video on/off flags, each null when omitted.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveSettingUserConnectReq constructor(
    val channelId: String? = null,
    val audioOpen: Boolean? = null,
    val videoOpen: Boolean? = null,
)
