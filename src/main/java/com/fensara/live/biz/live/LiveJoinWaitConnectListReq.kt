/*
 * Every field defaults to null, so any subset may be set when joining a channel's wait-connect
 * list.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveJoinWaitConnectListReq(
    val channelId: String? = null,
    val toUserId: String? = null,
    val audioOpen: Boolean? = null,
    val videoOpen: Boolean? = null,
    val follow: Boolean? = null,
)
