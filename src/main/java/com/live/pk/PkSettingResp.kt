/*
 * Carries PK settings: a nullable duration, duration options, and random- and friend-invite
 * acceptance flags.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PkSettingResp(
    val pkDuration: Long?,
    val pkDurationOptionsList: MutableList<PkDurationOptions>,
    val acceptRandomPkInvite: Boolean,
    val acceptFriendsPkInvite: Boolean
)
