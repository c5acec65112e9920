/*
 * Carries a guild code and a nullable reward list for the new-user guide section.
 */
package com.fensara.live.biz.live.new_user

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class NewUserGuideInfo(
    val guildCode: String?,
    val userGuildInfoRewardList: List<UserGuildInfoReward>?
)
