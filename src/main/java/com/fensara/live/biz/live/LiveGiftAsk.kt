/*
 * Describes a request to send a gift or prop in a channel; recipient, amount and call channel
 * default to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveGiftAsk(
    var channelId: String,
    var giftCode: String,
    var toUserId: String? = null,
    var amount: Int? = null,
    var triggerType: String,
    var itemType: String? = GIFT_TYPE_NORMAL,
    var callChannelName: String? = null
) {

    companion object {
        /**
         * triggerType has no default, so each request must name its trigger.
         */
        const val TRIGGER_TYPE_GIFT = "gift_icon"
        const val TRIGGER_TYPE_CHATPAD = "public_screen"
        const val GIFT_TYPE_NORMAL = "gift" // 正常礼物
        const val GIFT_TYPE_PROP = "prop" // 道具
    }

}
