/*
 * Carries one reward's fields, all nullable, so any of them may be absent in an instance.
 */
package com.fensara.live.biz.live.new_user

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserGuildInfoReward(
        val rewardCode: String?,
        val duration: String?,
        val name: String?,
        val image: String?,
        val type: String?,
        val sort: Int?,
        val count: Int?,
        val used: Boolean?
)
