/*
 * Carries an avatar path for an avatar update, empty by default.
 */
package com.live.profile_edit

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MpkUpdateAvatarRequest(
    var avatarPath: String = ""
)
