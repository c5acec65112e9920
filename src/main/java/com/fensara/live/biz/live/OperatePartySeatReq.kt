/*
 * Describes seat actions in a party channel; only channelId is required, and each flag and the
 * seat index defaults to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class OperatePartySeatReq(
    var channelId: String,
    /**
     * 踢麦
     */
    var kick: Boolean? = null,
    /**
     * 锁麦
     */
    var locked: Boolean? = null,

    /**
     * 禁麦
     */
    var mute: Boolean? = null,
    /**
     * 麦位索引
     */
    var sequence: Int? = null,
)
