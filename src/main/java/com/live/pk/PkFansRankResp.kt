/*
 * One entry of a player's fansRankList: a user summary and its nullable pkPoint.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp

@KeepNotProguard
data class PkFansRankResp(
    val userInfo: UserInfoMiniResp?,
    val pkPoint: Long?,
)
