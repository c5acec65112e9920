/*
 * Carries a required channelId and an optional audioOpen flag that defaults to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SettingUserPartyReq(
    var channelId: String,
    var audioOpen: Boolean? = null // 是否开启局麦
)
