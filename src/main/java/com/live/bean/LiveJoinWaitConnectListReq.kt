/*
 * Carries a channel, a target user and optional audio and video open flags; every field defaults
 * to null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveJoinWaitConnectListReq(val audioOpen: Boolean? = null, val channelId: String? = null, val toUserId: String? = null, val videoOpen: Boolean? = null)
