/*
 * Bundles user and guild identity fields with an optional UserLabelInfo; every field is nullable
 * and may be missing.
 */
package com.fensara.live.biz.login.anchor

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.UserLabelInfo

@KeepNotProguard
data class GuideInfo(
    val userId: String?,
    val uid: String?,
    val guildId: String?,
    val nickname: String?,
    val avatar: String?,
    val guildName: String?,
    val userLabelInfoResp: UserLabelInfo?,
)
