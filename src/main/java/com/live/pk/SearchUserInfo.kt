/*
 * Holds a searched user's profile fields; every field is nullable, so readers must handle absent
 * values.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SearchUserInfo(
    val userId: Long?,
    val nickname: String?,
    val avatar: String?,
    val creditLevel: Int?,
    val diamondResellerLevel: Int?,
    val level: Int?,
    val userType: Int?,
    val uid: Long?
)
