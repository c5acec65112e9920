package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

/**
 * A bag with its claims, and the current user's own claim if there is one.
 */
@KeepNotProguard
data class LuckyBagInfoResp(
    val luckyBagInfo: LuckyBagInfoModel? = null,
    val receiveRecordList: List<ReceiveRecordModel> = emptyList(),
    val myReceiveInfo: LuckyBagReceiveInfo? = null,
)
