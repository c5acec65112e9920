/*
 * Carries an anchor invite code and download URL, both nullable and mutable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorInvite (
    var downloadUrl: String?,
    var inviteCode: String?
)
