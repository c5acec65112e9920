/*
 * Holds one avatar path for a request; it defaults to empty.
 */
package com.fensara.live.biz.registration

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UpdateAvatarRequest(
    var avatarPath: String = ""
)
