/*
 * Holds one discounted lottery reward as parsed data; resultCode is mutable because
 * sendLotteryGift writes 0, 1 or 2 into it after sending.
 */
package com.fensara.live.biz.live.new_user

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.bean.GiftItemBean

@KeepNotProguard
data class LotteryGetReward(
    val discountPrice: Int?,
    val image: String?,
    val name: String?,
    val price: Int?,
    val rewardCode: String?,
    val type: String?,
    val searchLiveGiftResp: GiftItemBean?,
    var resultCode:Int,
)
