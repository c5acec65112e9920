/*
 * Wraps one recommended invite target; its user may be null.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp

@KeepNotProguard
data class RecommendInviteBean(
    val user: UserInfoMiniResp?
)
