/*
 * Gift event payload with a gift code, an optional count and a gift type such as TYPE_GENERAL or
 * TYPE_LUCKY.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GiftEventLog(val gift_code : String, val num:Long? = null, val gift_type : String? = null) : BaseEventData() {

    companion object {
        const val TYPE_GENERAL = "general"
        const val TYPE_LUCKY = "lucky"
    }
}
