/*
 * Describes one side of a PkResultResp: user, points, audio flag, channel and a fansRankList of
 * PkFansRankResp entries; only online can be reassigned.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp

@KeepNotProguard
data class PkPlayerDataResp(
    val userInfo: UserInfoMiniResp?,
    var online: Boolean?,
    val pkPoint: Long?,
    val targetAudioEnable: Boolean?,
    val fansRankList: List<PkFansRankResp>?,
    val channelId: String?,

    )
