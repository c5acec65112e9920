/*
 * Holds a user's invite code, download link and, when present, brief info on the inviter, all
 * nullable.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteInfo(
    var userId: String?,
    var inviteCode: String?,
    var downloadUrl: String?,
    var inviterUserInfo: UserInfoMiniResp?,
)
