/*
 * Holds an invite record id, the inviting user, the record's expiry time and a randomPk flag, all
 * nullable.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp

@KeepNotProguard
data class PkInviteInfo(
    val inviteRecordId: String?,
    val inviterUserInfo: UserInfoMiniResp?,
    val inviteRecordExpireTime: Long?,
    val randomPk: Boolean?,
)
