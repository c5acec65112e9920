/*
 * A lucky bag with every claim made on it and the current user's own claim.
 */
package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LuckyBagInfoResp(
    val luckyBagInfo: LuckyBagInfoModel? = null,
    val receiveRecordList: List<ReceiveRecordModel> = listOf(),
    val myReceiveInfo: LuckyBagReceiveInfo? = null,
)
