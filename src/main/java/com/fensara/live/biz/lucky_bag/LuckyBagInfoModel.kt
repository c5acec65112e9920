package com.fensara.live.biz.lucky_bag

import com.fensara.live.biz.live.recharge.UserInfo
import com.galderen.base.annotation.KeepNotProguard
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One bag: its sender, total and remaining amount, quantity and type. stage is "countdown" until
 * it opens and "open" after; receiveStartRemainMillisecond is the time left until it opens.
 */
@KeepNotProguard
data class LuckyBagInfoModel(
    val luckyBagId: Long? = null,
    val userInfo: UserInfo? = null,
    val amount: Long? = null,
    val remainAmount: Long? = null,
    val quantity: Int? = null,
    val type: String? = null,
    val stage: String? = null,
    val sendTimeText: String? = null,
    val receiveStartRemainMillisecond: Long? = null,
) {
    /**
     * Seconds until the bag opens, counted down by the room's tick; -1 when unknown.
     */
    @Transient
    val countdown = MutableStateFlow(-1)
}
