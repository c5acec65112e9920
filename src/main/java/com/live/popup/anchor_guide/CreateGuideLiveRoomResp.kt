/*
 * Plain data holder for a nullable channel id and token.
 */
package com.live.popup.anchor_guide

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CreateGuideLiveRoomResp(
    var channelId: String?,
    var token: String?
)
