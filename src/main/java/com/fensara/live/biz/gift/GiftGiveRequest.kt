/*
 * Parameters for giving a gift; strings default to empty and num to 1.
 */
package com.fensara.live.biz.gift

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GiftGiveRequest(
    var channelName : String? = "",
    var giftCode : String? = "",
    var recipientUserId : String? = "",
    var num : Int? = 1)
