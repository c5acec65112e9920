/*
 * One lucky bag as the server lists it: who sent it, where ("world" or a room), its amount, what
 * is left and how many shares it has, and its stage ("countdown" until it opens, then "open").
 * countdown holds the seconds until it opens, counted down by the list dialog.
 */
package com.fensara.live.biz.lucky_bag

import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.galderen.base.annotation.KeepNotProguard
import kotlinx.coroutines.flow.MutableStateFlow

@KeepNotProguard
data class LuckyBagInfoModel(
    val luckyBagId: Long? = null,
    val type: String? = null,
    val stage: String? = null,
    val amount: Long? = null,
    val remainAmount: Long? = null,
    val quantity: Int? = null,
    val sendTimeText: String? = null,
    val receiveStartRemainMillisecond: Long? = null,
    val userInfo: UserInfoMiniResp? = null,
) {
    @Transient
    val countdown = MutableStateFlow(-1)
}
