/*
 * Mutable request for an RTC token for a channel; type starts at 1, the value of TYPE_LIVE.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GetRtcTokenReq {
    var channelId = ""

    /**
     * 类型
     *
     * @see TYPE_LIVE
     * @see TYPE_GIFT_CALL
     */
    var type = 1

    companion object {
        const val TYPE_LIVE = 1
        const val TYPE_GIFT_CALL = 2
    }
}
