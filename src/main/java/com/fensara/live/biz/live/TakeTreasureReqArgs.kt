/*
 * Request arguments naming a channel and a user; both default to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TakeTreasureReqArgs(
    var channelId:String? = null,
    var userId:Long? = null
)
