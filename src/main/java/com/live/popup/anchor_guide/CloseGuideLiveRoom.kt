package com.live.popup.anchor_guide

import com.galderen.base.annotation.KeepNotProguard

/**
 * 关闭直播间
 */
@KeepNotProguard
data class CloseGuideLiveRoom(
    var channelId: String,
    var optStatus: Int
)
