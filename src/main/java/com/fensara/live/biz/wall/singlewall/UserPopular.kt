/*
 * Mutable data holder for a user's profile and status fields; only tagsList has no default, so
 * every construction must pass it.
 */
package com.fensara.live.biz.wall.singlewall

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserPopular(
    var age: Int? = 0,
    var avatar: String? = "",
    var avatarMapPath: String? = "",
    var country: String? = "",
    var gender: Int? = 0,
    var nickname: String? = "",
    var userId: String? = "",
    var status: String? = "Offline",
    var isVip: Boolean? =false,
    var level: Int=0,
    var tagsList: List<String>
)
