/*
 * One claim of a lucky bag: who claimed it, how much they got and when.
 */
package com.fensara.live.biz.lucky_bag

import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ReceiveRecordModel(
    val userInfo: UserInfoMiniResp? = null,
    val amount: Long? = null,
    val receiveTimeText: String? = null,
)
