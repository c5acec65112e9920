package com.fensara.live.biz.liv.usercenter.my_agency

import com.galderen.base.annotation.KeepNotProguard

/**
 * The agency (guild) the current user belongs to, as the agency-info request returns it: the
 * agency's ids, its agent's user id, name and avatar, and a WhatsApp contact.
 */
@KeepNotProguard
data class UserGuildInfo(
    val guildId: String? = null,
    val guildUid: String? = null,
    val guildUserId: String? = null,
    val name: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val whatApp: String? = null,
)
