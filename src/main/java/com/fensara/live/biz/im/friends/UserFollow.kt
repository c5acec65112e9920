package com.fensara.live.biz.im.friends

import com.galderen.base.annotation.KeepNotProguard

/**
 * A follow state change of one user, sent through EventCenter.
 */
@KeepNotProguard
data class UserFollow(
    var userId: String? = null,
    var follow: Boolean = false,
)
