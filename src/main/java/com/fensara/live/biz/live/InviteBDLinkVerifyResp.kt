/*
 * Carries nullable status, tips and link; status and tips are read-only, link is reassignable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteBDLinkVerifyResp(
    val status: Boolean?,
    val tips: String?,
    var link: String?
)
