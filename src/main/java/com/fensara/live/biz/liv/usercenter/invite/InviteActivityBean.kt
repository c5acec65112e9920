/*
 * Holds the invite page's data: banners, task configs for users, broadcasters, gamers and guilds,
 * two invite links, and reward and count totals. Only the two links are non-null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteActivityBean(
    val bannerList: List<Banner>?,
    val inviteUserTaskConfig: InviteUserTaskConfig?,
    val inviteBroadcasterTaskConfig: InviteBroadcasterTaskConfig?,
    val inviteGamerTaskConfig: InviteGamerTaskConfig?,
    val inviteGuildTaskConfig: InviteGuildTaskConfig?,
    val inviteGuildLink: String,
    val inviteBroadcasterLink: String,
    val totalReward: Long?,
    val inviteCount: Int?,
    val matchConditionCount: Int?
)
