/*
 * Holds one rank entry's user id, nickname, avatar fields and sort value, each nullable.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RankData(
    var avatar: String?,
    var avatarMapPath: String?,
    var nickname: String?,
    var sort: Int?,
    var userId: String?
)
