/*
 * One ranked user in a game category, with score and rank.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp

@KeepNotProguard
data class GameCategoryRank(
    val userInfoMiniResp: UserInfoMiniResp?,
    val score: Long?,
    val rank: Int?,
    var userDecoratorLabels: UserDecoratorLabels? = null
)
